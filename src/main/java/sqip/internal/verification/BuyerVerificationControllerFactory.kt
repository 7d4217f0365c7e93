/*
 * Maps the BuyerVerificationController class to its injected Provider and returns that Provider's
 * instance from create.
 */
package sqip.internal.verification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

internal class BuyerVerificationControllerFactory @Inject constructor(
  controllerProvider: Provider<BuyerVerificationController>
) : ViewModelProvider.Factory {

  private val providers:
      Map<Class<*>, Provider<out ViewModel>> = mapOf(
      BuyerVerificationController::class.java to controllerProvider)

  @Suppress("UNCHECKED_CAST")
  override fun <T: ViewModel> create(modelClass: Class<T>): T {
    // Only that exact class is a key, so any other class gives null and the !! throws.
    val provider = providers[modelClass]
    return provider!!.get() as T
  }
}
