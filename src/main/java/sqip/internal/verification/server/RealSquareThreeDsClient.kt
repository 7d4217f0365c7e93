/*
 * Builds the create body from the app's VerificationParameters, or passes the update entries
 * through, and calls the Retrofit service with the speleo ID and the device user agent as headers.
 * Both calls go through send, which checks connectivity first and then maps each answer. A 2xx
 * answer becomes Success with its body, a non-2xx answer becomes a failure carrying the first
 * server error's code and detail, and an IOException becomes network_error. Every failure has code
 * FAILED and a localized user message.
 */
package sqip.internal.verification.server

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import retrofit2.Response
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.Identifier
import sqip.R
import sqip.VerificationParameters
import sqip.internal.DeviceInfo
import sqip.internal.NetworkMonitor
import sqip.internal.Result
import sqip.internal.verification.BuyerVerificationModule
import sqip.internal.verification.VerificationFailure
import sqip.internal.verification.VerificationResponse
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.ConnectErrorResponse
import sqip.internal.verification.models.CreateVerificationRequest
import sqip.internal.verification.models.InternalContact
import sqip.internal.verification.models.InternalMoney
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Sends the create and update requests to the verification server and turns each answer into a
 * result: the server's response, or a failure.
 */
@Singleton
internal class RealSquareThreeDsClient @Inject constructor(
  private val verificationErrorConverter: JsonAdapter<ConnectErrorResponse>,
  private val squareThreeDsService: SquareThreeDsService,
  private val networkMonitor: NetworkMonitor,
  private val resources: Resources,
  private val deviceInfo: DeviceInfo,
  @Named(BuyerVerificationModule.SPELEO_ID) private val speleoId: String
) {
  suspend fun createVerification(parameters: VerificationParameters) = send {
    // Only a Charge carries money, so other actions such as Store send a null amount.
    val money = (parameters.action as? BuyerAction.Charge)?.money
    // An identifier that is not an Identifier.Token sends a null card token. The action name is
    // the class's simple name upper-cased with Locale.US, so BuyerAction.Charge gives CHARGE
    // whatever the device locale.
    squareThreeDsService.createVerification(
        speleoId, deviceInfo.userAgent,
        CreateVerificationRequest(
            (parameters.identifier as? Identifier.Token)?.value,
            parameters.action.javaClass.simpleName.uppercase(Locale.US),
            money?.let { InternalMoney(it.amount, it.currencyCode) },
            InternalContact(parameters.contact)
        )
    )
  }

  suspend fun updateVerification(verificationToken: String, updates: List<ChallengeUpdate>) =
    send {
      squareThreeDsService.updateVerification(
          speleoId, deviceInfo.userAgent, verificationToken, updates
      )
    }

  private suspend fun send(
    request: suspend () -> Response<VerificationResponse>
  ): Result<VerificationResponse, VerificationFailure> {
    // The check runs before any request, so an offline device sends nothing to the server.
    if (!networkMonitor.isConnected()) {
      return networkFailure("no_network")
    }
    return try {
      // With a Response return type, Retrofit gives non-2xx answers back as a Response instead of
      // throwing, so only transport failures reach the catch.
      val response = request()
      if (response.isSuccessful) {
        // A verification whose status is FAILED or PENDING still arrives here as Success; its
        // status is judged by the caller.
        Result.Success(response.body()!!)
      } else {
        // Only the first error is used; for example, a 400 answer with code MISSING_GIVEN_NAME
        // becomes debugCode MISSING_GIVEN_NAME.
        val error = verificationErrorConverter.fromJson(response.errorBody()!!.source())!!.errors.first()
        // The user gets a fixed failure text, while the debug message is the server's detail, or
        // its code again when detail is null.
        Result.Error(
            VerificationFailure(
                BuyerVerificationResult.Error.Code.FAILED,
                resources.getString(R.string.sqip_verify_buyer_failure_message),
                error.code,
                error.detail ?: error.code
            )
        )
      }
    } catch (e: IOException) {
      // A dropped connection or a read timeout ends here; exceptions other than IOException are
      // not caught.
      networkFailure("network_error")
    }
  }

  /**
   * The same localized network text fills both message fields; only debugCode tells no_network
   * from network_error.
   */
  private fun networkFailure(debugCode: String): Result<Nothing, VerificationFailure> {
    val message = resources.getString(R.string.sqip_network_error_message)
    return Result.Error(
        VerificationFailure(BuyerVerificationResult.Error.Code.FAILED, message, debugCode, message)
    )
  }
}
