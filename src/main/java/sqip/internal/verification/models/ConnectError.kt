/*
 * One entry of a server error answer, read by Moshi's generated adapter; the client uses only the
 * first entry's code and detail.
 */
package sqip.internal.verification.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConnectError(
  val code: String,
  val detail: String?,
  val field: String?,
  val category: Category
) {
  enum class Category {
    API_ERROR, AUTHENTICATION_ERROR, INVALID_REQUEST_ERROR, RATE_LIMIT_ERROR
  }
}

/** The body of an error answer from the verification server. */
@JsonClass(generateAdapter = true)
class ConnectErrorResponse(val errors: List<ConnectError>)
