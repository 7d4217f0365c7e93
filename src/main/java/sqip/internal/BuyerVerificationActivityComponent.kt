/*
 * The Dagger component that fills BuyerVerificationActivity's @Inject fields from
 * BuyerVerificationModule. Each @Singleton binding lives once per component instance.
 */
package sqip.internal

import dagger.Component
import sqip.internal.verification.BuyerVerificationActivity
import sqip.internal.verification.BuyerVerificationModule
import javax.inject.Singleton

@Singleton
@Component(modules = [BuyerVerificationModule::class])
interface BuyerVerificationActivityComponent {
  fun inject(activity: BuyerVerificationActivity)
}
