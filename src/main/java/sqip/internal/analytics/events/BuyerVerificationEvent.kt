/*
 * The events the controller logs over one flow. Started is logged once, on first creation, and
 * Challenged when a 3DS check is presented. The flow ends with Succeeded, Failed or Canceled, and
 * every elapsed time is in milliseconds since the flow began.
 */
package sqip.internal.analytics.events

internal sealed class BuyerVerificationEvent {
  data class Started(
    val actionName: String,
    val amount: Int,
    val currencyCode: String?,
    val cardToken: String?,
    val missingContactFields: String
  ) : BuyerVerificationEvent()

  data class Challenged(
    val challengeTypes: String,
    val challengeCount: Int
  ) : BuyerVerificationEvent()

  data class Succeeded(
    val challenged: Boolean,
    val elapsedTime: Long
  ) : BuyerVerificationEvent()

  data class Failed(
    val errorCode: String,
    val debugCode: String,
    val elapsedTime: Long
  ) : BuyerVerificationEvent()

  data class Canceled(val elapsedTime: Long) : BuyerVerificationEvent()
}
