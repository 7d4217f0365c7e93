/*
 * Fetches the challenge URL on a background coroutine and passes the issuer's token and outcome to
 * the callback through the main-thread executor. A failed fetch, a non-2xx answer and a missing
 * body all give the same result: an empty token with FAILED.
 */
package sqip.internal.verification.service

import android.app.Activity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sqip.internal.DelayedExecutor
import sqip.internal.analytics.EventLogger
import sqip.internal.verification.BuyerVerificationModule
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.server.SquareThreeDsService
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named

/**
 * Runs the card issuer's 3-D Secure challenge at a URL. The issuer answers with the outcome and
 * the authentication token that the update carries; a refusal or no answer is a failure.
 */
internal class VerificationService @Inject constructor(
  private val squareThreeDsService: SquareThreeDsService,
  @Named(BuyerVerificationModule.BACKGROUND_DISPATCHER) private val backgroundDispatcher: CoroutineDispatcher,
  private val mainThreadExecutor: DelayedExecutor
) {
  fun verify(
    activity: Activity,
    url: String,
    eventLogger: EventLogger,
    callback: (authenticationToken: String, outcome: NuDataVerificationStatus) -> Unit
  ) {
    CoroutineScope(backgroundDispatcher).launch {
      // Retrofit's body() is null for a non-2xx answer such as a 403 refusal, so verification is
      // null then too.
      val verification = try {
        squareThreeDsService.challenge(url).body()
      } catch (e: IOException) {
        // A network failure ends in the same FAILED outcome as a refusal.
        null
      }
      // A time already past runs the callback at once.
      mainThreadExecutor.execute(0L) {
        callback(
            verification?.authentication_token ?: "",
            verification?.status ?: NuDataVerificationStatus.FAILED
        )
      }
    }
  }
}
