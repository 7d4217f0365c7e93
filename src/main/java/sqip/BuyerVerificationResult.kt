/*
 * A verification ends as Success, which carries the token and whether the buyer was challenged, or
 * as Error, which carries one of three Code values and user-facing and debug texts.
 */
package sqip

/**
 * The outcome of a buyer verification.
 */
sealed class BuyerVerificationResult {
  data class Success(
    val verificationToken: String,
    val challenged: Boolean
  ) : BuyerVerificationResult()

  data class Error(
    val code: Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  ) : BuyerVerificationResult() {
    enum class Code { CANCELED, FAILED, USAGE_ERROR }
  }
}
