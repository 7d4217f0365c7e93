package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

/** One entry of an update request: the outcome of a challenge that the server asked for. */
@JsonClass(generateAdapter = true)
class ChallengeUpdate(
  val type: VerificationChallenge.ChallengeType,
  val square_threeds_verification: ThreeDsVerification? = null
)

/** The outcome of a 3-D Secure challenge, and the token that the issuer gave for it. */
class ThreeDsVerification(
  val status: NuDataVerificationStatus,
  val authentication_token: String
)
