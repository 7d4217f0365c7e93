/*
 * Plain values that the host builds and that travel to the screen inside the launch Intent. Every
 * nested type is Serializable too, which serializing the whole object requires.
 */
package sqip

import java.io.Serializable

/**
 * What the buyer is verified for: the card, the action and the buyer's contact.
 */
data class VerificationParameters(
  val identifier: Identifier,
  val action: BuyerAction,
  val contact: Contact
) : Serializable

sealed class Identifier : Serializable {
  /** A card token. */
  data class Token(val value: String) : Identifier()
}

sealed class BuyerAction : Serializable {
  data class Charge(val money: Money) : BuyerAction()

  /** Stores the card on file without charging it. */
  data object Store : BuyerAction()
}

data class Money(
  val amount: Int,
  val currencyCode: Currency
) : Serializable
