package sqip.internal.verification.models

/** The body of a create request: the card token, the action and what it needs. */
class CreateVerificationRequest(
  val card_token: String?,
  val action: String,
  val amount: InternalMoney?,
  val contact: InternalContact
)
