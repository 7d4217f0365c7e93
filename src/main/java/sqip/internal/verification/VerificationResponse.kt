package sqip.internal.verification

import sqip.internal.verification.models.VerificationChallenge
import sqip.internal.verification.models.VerificationStatus

/** The server's answer to a create or an update: the status and the challenges it asks for. */
internal class VerificationResponse(
  val status: VerificationStatus,
  val token: String,
  val requests: List<VerificationChallenge> = emptyList()
)
