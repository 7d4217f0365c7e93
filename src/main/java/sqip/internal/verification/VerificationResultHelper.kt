/*
 * Queries over the challenges of one server answer, each matching NUDATA_THREEDS, the only
 * challenge type.
 */
package sqip.internal.verification

import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationChallenge.ChallengeType

internal object VerificationResultHelper {
  fun hasThreeDsCheck(requests: List<VerificationChallenge>) =
    requests.any { it.type == ChallengeType.NUDATA_THREEDS }

  /**
   * Throws NoSuchElementException when no entry matches, so check hasThreeDsCheck first.
   */
  fun threeDsCheck(requests: List<VerificationChallenge>) =
    requests.first { it.type == ChallengeType.NUDATA_THREEDS }

  fun challengeTypes(requests: List<VerificationChallenge>) = requests.joinToString { it.type.name }
}
