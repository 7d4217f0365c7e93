/*
 * A plain stand-in for the buyer verification server, a payment-authentication service that
 * can't be had here; it also plays the card issuer's 3-D Secure challenge. It serves on 127.0.0.1
 * through OkHttp's mockwebserver3, keeps verifications in memory and computes every answer from
 * the request by this rule:
 *
 * - Every request to verifications must carry the X-Speleo-Id header; one without it gets 400.
 * - POST verifications: a request with no card token, a CHARGE with no amount, or a contact with
 *   no given name gets 400 with a ConnectErrorResponse. Otherwise the new verification is FAILED
 *   when the contact has neither an email nor a phone, PENDING with a NUDATA_THREEDS challenge
 *   when the action is a CHARGE of CHALLENGE_AMOUNT or more, and COMPLETED otherwise.
 * - GET challenges/{token}: the issuer. For a PENDING verification whose contact has a postal
 *   code it issues an authentication token (the same one each time); otherwise it refuses (403).
 * - POST verifications/{token}/updates: a PENDING verification becomes COMPLETED when an update
 *   carries, with status COMPLETED, the authentication token that the challenge issued for it,
 *   and FAILED otherwise. Every answer gives the verification's status, token and challenges.
 * - An unknown verification token gets 404 with a ConnectErrorResponse.
 */
package sqip.stubs

import com.squareup.moshi.Moshi
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class VerificationServer : AutoCloseable {
  private class Verification(val token: String, val contact: Map<*, *>, var status: String) {
    var authenticationToken: String? = null
  }

  private val verifications = ConcurrentHashMap<String, Verification>()
  private val json = Moshi.Builder().build().adapter(Any::class.java)
  private val server = MockWebServer()

  init {
    server.dispatcher = object : Dispatcher() {
      override fun dispatch(request: RecordedRequest) = answer(request)
    }
    server.start(InetAddress.getByName("127.0.0.1"), 0)
  }

  /** The base URL that the library's server setting takes. */
  val url: String get() = server.url("/").toString()

  val requestCount: Int get() = server.requestCount

  override fun close() = server.close()

  private fun answer(request: RecordedRequest): MockResponse {
    val path = request.url.pathSegments
    val body = request.body?.utf8()?.takeIf { it.isNotEmpty() }?.let { json.fromJson(it) }
    return when {
      path[0] == "verifications" && request.headers["X-Speleo-Id"].isNullOrBlank() ->
        error(400, "MISSING_SPELEO_ID", "The request carries no X-Speleo-Id header")
      request.method == "POST" && path == listOf("verifications") -> create(body as Map<*, *>)
      request.method == "POST" && path.size == 3 && path[0] == "verifications" && path[2] == "updates" ->
        withVerification(path[1]) { update(it, body as List<*>) }
      request.method == "GET" && path.size == 2 && path[0] == "challenges" ->
        withVerification(path[1]) { challenge(it) }
      else -> error(404, "NOT_FOUND", "No such address")
    }
  }

  private fun create(request: Map<*, *>): MockResponse {
    val contact = request["contact"] as? Map<*, *> ?: emptyMap<Any, Any>()
    val charge = request["action"] == "CHARGE"
    val amount = (request["amount"] as? Map<*, *>)?.get("amount") as? Double
    when {
      (request["card_token"] as? String).isNullOrBlank() ->
        return error(400, "MISSING_CARD_TOKEN", "A card token is required")
      charge && amount == null -> return error(400, "MISSING_AMOUNT", "A charge needs an amount")
      (contact["given_name"] as? String).isNullOrBlank() ->
        return error(400, "MISSING_GIVEN_NAME", "The contact needs a given name")
    }
    val status = when {
      contact["email"] == null && contact["phone"] == null -> "FAILED"
      charge && amount!! >= CHALLENGE_AMOUNT -> "PENDING"
      else -> "COMPLETED"
    }
    val verification = Verification("verf-${UUID.randomUUID()}", contact, status)
    verifications[verification.token] = verification
    return answer(verification)
  }

  private fun challenge(verification: Verification): MockResponse {
    if (verification.authenticationToken == null &&
        (verification.status != "PENDING" || verification.contact["postal_code"] == null)) {
      return MockResponse(code = 403)
    }
    val authenticationToken = verification.authenticationToken
        ?: "auth-${UUID.randomUUID()}".also { verification.authenticationToken = it }
    return ok(mapOf("status" to "COMPLETED", "authentication_token" to authenticationToken))
  }

  private fun update(verification: Verification, updates: List<*>): MockResponse {
    val authenticated = updates.any {
      val threeDs = (it as Map<*, *>)["square_threeds_verification"] as? Map<*, *>
      it["type"] == "NUDATA_THREEDS" && threeDs?.get("status") == "COMPLETED" &&
          verification.authenticationToken != null &&
          threeDs["authentication_token"] == verification.authenticationToken
    }
    if (verification.status == "PENDING") {
      verification.status = if (authenticated) "COMPLETED" else "FAILED"
    }
    return answer(verification)
  }

  private fun withVerification(token: String, action: (Verification) -> MockResponse) =
    verifications[token]?.let(action) ?: error(404, "NOT_FOUND", "Unknown verification $token")

  private fun answer(verification: Verification): MockResponse {
    val challenges = if (verification.status != "PENDING") emptyList() else listOf(
        mapOf(
            "type" to "NUDATA_THREEDS",
            "details" to mapOf("url" to server.url("/challenges/${verification.token}").toString())
        )
    )
    return ok(
        mapOf("status" to verification.status, "token" to verification.token, "requests" to challenges)
    )
  }

  private fun ok(body: Any) = MockResponse(code = 200, body = json.toJson(body))

  private fun error(code: Int, errorCode: String, detail: String) = MockResponse(
      code = code,
      body = json.toJson(
          mapOf(
              "errors" to listOf(
                  mapOf("code" to errorCode, "detail" to detail, "category" to "INVALID_REQUEST_ERROR")
              )
          )
      )
  )

  companion object {
    /** Charges of this many minor units or more are challenged. */
    const val CHALLENGE_AMOUNT = 10000
  }
}
