/*
 * A charge's amount and currency, as the create request sends them.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass
import sqip.Currency

@JsonClass(generateAdapter = true)
class InternalMoney(
  val amount: Int,
  val currency: Currency
)
