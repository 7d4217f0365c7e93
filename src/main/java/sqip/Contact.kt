package sqip

import java.io.Serializable

/**
 * The buyer's contact; only the given name is required.
 */
data class Contact(
  val givenName: String,
  val familyName: String? = null,
  val email: String? = null,
  val phone: String? = null,
  val addressLines: List<String>? = null,
  val city: String? = null,
  val region: String? = null,
  val postalCode: String? = null,
  val countryCode: Country? = null
) : Serializable
