/*
 * Builds BuyerVerificationControllerFactory objects, each holding a provider of
 * BuyerVerificationController rather than a single controller. get() and newInstance() construct a
 * new factory object on each call. create() only stores the controller provider for later use.
 */
package sqip.internal.verification;

import dagger.internal.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyerVerificationControllerFactory_Factory implements Factory<BuyerVerificationControllerFactory> {
  /**
   * Kept as a provider and passed through unresolved; this class never calls get() on it.
   */
  private final Provider<BuyerVerificationController> controllerProvider;

  public BuyerVerificationControllerFactory_Factory(
      Provider<BuyerVerificationController> controllerProvider) {
    this.controllerProvider = controllerProvider;
  }

  @Override
  public BuyerVerificationControllerFactory get() {
    // The provider itself is handed over, not a resolved controller. Controllers are created only
    // when the factory calls it, as often as it does.
    return newInstance(controllerProvider);
  }

  public static BuyerVerificationControllerFactory_Factory create(
      Provider<BuyerVerificationController> controllerProvider) {
    return new BuyerVerificationControllerFactory_Factory(controllerProvider);
  }

  public static BuyerVerificationControllerFactory newInstance(
      Provider<BuyerVerificationController> controllerProvider) {
    return new BuyerVerificationControllerFactory(controllerProvider);
  }
}
