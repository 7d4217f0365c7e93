/*
 * Declares the verification server's calls for Retrofit: create posts to verifications, and update
 * posts a list of challenge updates under the verification's token. Both send the X-Speleo-Id and
 * User-Agent headers. Because challenge uses @Url, the full URL taken from a create answer
 * replaces the base URL, so the challenge host need not be the server's host.
 */
package sqip.internal.verification.server

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import sqip.internal.verification.VerificationResponse
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.CreateVerificationRequest
import sqip.internal.verification.models.ThreeDsVerification

internal interface SquareThreeDsService {
  @POST("verifications")
  suspend fun createVerification(
    @Header(SPELEO_ID_HEADER) speleoId: String,
    @Header("User-Agent") userAgent: String,
    @Body request: CreateVerificationRequest
  ): Response<VerificationResponse>

  /**
   * Retrofit URL-encodes the token before putting it into the path.
   */
  @POST("verifications/{token}/updates")
  suspend fun updateVerification(
    @Header(SPELEO_ID_HEADER) speleoId: String,
    @Header("User-Agent") userAgent: String,
    @Path("token") verificationToken: String,
    @Body updates: List<ChallengeUpdate>
  ): Response<VerificationResponse>

  /** Runs the 3-D Secure challenge that a create answer points at. */
  @GET
  suspend fun challenge(@Url url: String): Response<ThreeDsVerification>

  companion object {
    const val SPELEO_ID_HEADER = "X-Speleo-Id"
  }
}
