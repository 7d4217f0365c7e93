/*
 * Holds the flow's state enum and the two ways a verification ends: a failure with user and debug
 * texts, or a success with its token.
 */
package sqip.internal.verification

import sqip.BuyerVerificationResult

/** The steps of one verification; the STARTED_ ones wait for an answer. */
internal enum class VerificationState {
  INITIAL_STATE,
  STARTED_CREATE_VERIFICATION,
  FINISHED_CREATE_VERIFICATION,
  COMPLETED_NUDATA,
  FAILED_NUDATA,
  STARTED_UPDATE_VERIFICATION,
  FINISHED_UPDATE_VERIFICATION,
  FAILED_FLOW
}

/**
 * Failures built by RealSquareThreeDsClient always carry code FAILED.
 */
internal class VerificationFailure(
  val errorCode: BuyerVerificationResult.Error.Code,
  val message: String,
  val debugCode: String,
  val debugMessage: String
)

internal class VerificationSuccess(
  val challenged: Boolean,
  val verificationToken: String
)
