/*
 * Holds one process-wide BuyerVerificationActivityComponent, built through the Dagger builder on
 * first read; clear drops it so the next read builds a new one, and setForTest puts a given
 * component in its place.
 */
package sqip.internal

import androidx.annotation.VisibleForTesting

object ActivityComponentProvider {
  // Lazily builds the component the first time it is read.
  private var activityComponentInternal: BuyerVerificationActivityComponent? = null
    get() {
      if (field == null) {
        field = DaggerBuyerVerificationActivityComponent.builder().build()
      }
      return field
    }

  fun clear() {
    activityComponentInternal = null
  }

  fun getActivityComponent(): BuyerVerificationActivityComponent {
    return activityComponentInternal!!
  }

  @VisibleForTesting
  fun setForTest(component: BuyerVerificationActivityComponent) {
    activityComponentInternal = component
  }
}
