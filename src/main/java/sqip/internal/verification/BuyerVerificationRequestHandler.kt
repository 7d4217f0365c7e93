/*
 * Both public methods wrap one client call in a suspend lambda and pass it to send, which launches
 * it and later hands the client's Result to the callback. The methods return before the request
 * runs, so the callback is the only way the outcome arrives.
 */
package sqip.internal.verification

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sqip.VerificationParameters
import sqip.internal.DelayedExecutor
import sqip.internal.Result
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.server.RealSquareThreeDsClient
import javax.inject.Inject
import javax.inject.Named

/**
 * Sends the client's requests on the background dispatcher and calls back on the main thread.
 */
internal class BuyerVerificationRequestHandler @Inject constructor(
  private val client: RealSquareThreeDsClient,
  @Named(BuyerVerificationModule.BACKGROUND_DISPATCHER) private val backgroundDispatcher: CoroutineDispatcher,
  private val mainThreadExecutor: DelayedExecutor
) {
  fun createVerification(
    parameters: VerificationParameters,
    callback: (Result<VerificationResponse, VerificationFailure>) -> Unit
  ) = send(callback) { client.createVerification(parameters) }

  /**
   * The token goes into the update URL's path, and updates become the request body.
   */
  fun updateVerification(
    verificationToken: String,
    updates: List<ChallengeUpdate>,
    callback: (Result<VerificationResponse, VerificationFailure>) -> Unit
  ) = send(callback) { client.updateVerification(verificationToken, updates) }

  private fun send(
    callback: (Result<VerificationResponse, VerificationFailure>) -> Unit,
    request: suspend () -> Result<VerificationResponse, VerificationFailure>
  ) {
    // A new scope is made for each call, so separate calls do not share a parent job.
    CoroutineScope(backgroundDispatcher).launch {
      val result = request()
      // A time already past runs the callback at once.
      mainThreadExecutor.execute(0L) { callback(result) }
    }
  }
}
