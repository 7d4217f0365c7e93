/*
 * One challenge from a server answer: its type, whose only value is NUDATA_THREEDS, and its URL.
 */
package sqip.internal.verification.models

/** A challenge that the server asks for before it completes a verification. */
class VerificationChallenge(
  val type: ChallengeType,
  val details: Details
) {
  enum class ChallengeType { NUDATA_THREEDS }

  /** [url] is where the challenge runs. */
  class Details(val url: String)
}
