/*
 * The supported currencies; code returns the constant's name, so USD gives "USD".
 */
package sqip

enum class Currency {
  AUD, BRL, CAD, CHF, CNY, DKK, EUR, GBP, HKD, INR, JPY, MXN, NOK, NZD, PLN, SEK, SGD, USD;

  /** The ISO 4217 code. */
  val code: String get() = name
}
