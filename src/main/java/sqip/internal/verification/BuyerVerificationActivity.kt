/*
 * Hosts the flow. onCreate points the module at the application context, injects the fields and
 * fetches the controller from a ViewModelStore that survives configuration changes. It then
 * attaches the controller and resumes the flow. The controller ends the flow by calling
 * finishWithSuccess or finishWithFailure, which pack the outcome into result extras. The host
 * later turns those extras back into a BuyerVerificationResult through readResult.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import sqip.BuyerVerificationResult
import sqip.internal.ActivityComponentProvider
import sqip.internal.analytics.EventLogger
import javax.inject.Inject

/**
 * The screen that runs one buyer verification through its controller and hands the result back
 * to the app that started it.
 */
class BuyerVerificationActivity : Activity(), ViewModelStoreOwner {
  /**
   * Filled by inject in onCreate; because it is lateinit, reading it before then throws.
   */
  @Inject internal lateinit var viewModelFactory: BuyerVerificationControllerFactory

  @Inject internal lateinit var eventLogger: EventLogger

  /**
   * Assigned in onCreate, which onSaveInstanceState, onDestroy and onBackPressed all rely on.
   */
  private lateinit var controller: BuyerVerificationController

  // Handed over on a configuration change, so the controller and its pending requests outlive it.
  override val viewModelStore: ViewModelStore by lazy {
    // Being lazy, it is first read inside onCreate, after super.onCreate, when the previous
    // instance's store is already available.
    lastNonConfigurationInstance as ViewModelStore? ?: ViewModelStore()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This must come before inject, because the module's Context provider reads this lateinit
    // field and throws if it is unset.
    BuyerVerificationModule.applicationContext = applicationContext
    ActivityComponentProvider.getActivityComponent().inject(this)
    // Returns the retained controller when the store was handed over, so its fields and pending
    // callbacks carry on; otherwise the factory builds a new one.
    controller = ViewModelProvider(this, viewModelFactory)[BuyerVerificationController::class.java]
    // attach has to run before resumeFlow, which needs the restored state and the attached
    // activity to open a challenge.
    controller.attach(this, savedInstanceState)
    controller.resumeFlow()
  }

  /**
   * The returned store becomes lastNonConfigurationInstance of the next instance.
   */
  override fun onRetainNonConfigurationInstance(): Any = viewModelStore

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    controller.saveState(outState)
  }

  override fun onDestroy() {
    controller.detach(this)
    // Clearing the store ends the controller's ViewModel life. It is skipped during a
    // configuration change, so the next instance reuses the same controller.
    if (!isChangingConfigurations) {
      viewModelStore.clear()
    }
    super.onDestroy()
  }

  /**
   * Back does not simply finish the screen; it cancels the flow, so the host always gets a
   * CANCELED error.
   */
  @Deprecated("Deprecated in Java")
  override fun onBackPressed() = controller.cancel()

  internal fun finishWithSuccess(verificationSuccess: VerificationSuccess) {
    // A success is returned as RESULT_OK, with the token and the challenged flag as separate
    // extras.
    setResult(
        RESULT_OK,
        Intent()
            .putExtra(VERIFICATION_TOKEN_KEY, verificationSuccess.verificationToken)
            .putExtra(CHALLENGED_KEY, verificationSuccess.challenged)
    )
    finish()
  }

  internal fun finishWithFailure(verificationFailure: VerificationFailure) {
    val error = ParcelableErrorResult(
        verificationFailure.errorCode, verificationFailure.message,
        verificationFailure.debugCode, verificationFailure.debugMessage
    )
    // Every failure, cancel included, returns RESULT_CANCELED with the error serialized to JSON
    // under ERROR_KEY.
    setResult(RESULT_CANCELED, Intent().putExtra(ERROR_KEY, errorResultAdapter.toJson(error)))
    finish()
  }

  /**
   * The shape the error takes as JSON inside the result Intent.
   */
  @JsonClass(generateAdapter = true)
  internal class ParcelableErrorResult(
    val code: BuyerVerificationResult.Error.Code,
    val message: String,
    val debugCode: String,
    val debugMessage: String
  )

  internal companion object {
    private const val VERIFICATION_TOKEN_KEY = "VERIFICATION_TOKEN_KEY"
    private const val CHALLENGED_KEY = "CHALLENGED_KEY"
    private const val ERROR_KEY = "ERROR_KEY"
    private val errorResultAdapter =
      Moshi.Builder().build().adapter(ParcelableErrorResult::class.java)

    /**
     * Picks the outcome by whether ERROR_KEY is present, not by the result code. Without it, the
     * token extra is required and challenged defaults to false.
     */
    fun readResult(data: Intent): BuyerVerificationResult {
      val error = data.getStringExtra(ERROR_KEY)?.let { errorResultAdapter.fromJson(it)!! }
          ?: return BuyerVerificationResult.Success(
              data.getStringExtra(VERIFICATION_TOKEN_KEY)!!, data.getBooleanExtra(CHALLENGED_KEY, false)
          )
      return BuyerVerificationResult.Error(
          error.code, error.message, error.debugCode, error.debugMessage
      )
    }
  }
}
