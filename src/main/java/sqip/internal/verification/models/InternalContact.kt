/*
 * The contact in the create request's wire form; Moshi's generated adapter uses the snake_case
 * property names as JSON keys.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass
import sqip.Contact
import sqip.Country

@JsonClass(generateAdapter = true)
class InternalContact(
  val given_name: String,
  val family_name: String?,
  val email: String?,
  val phone: String?,
  val address_lines: List<String>?,
  val city: String?,
  val region: String?,
  val postal_code: String?,
  val country_code: Country?
) {
  /**
   * Copies each Contact field unchanged, so a blank value such as a space-only given name reaches
   * the server.
   */
  constructor(contact: Contact) : this(
      contact.givenName, contact.familyName, contact.email, contact.phone, contact.addressLines,
      contact.city, contact.region, contact.postalCode, contact.countryCode
  )
}
