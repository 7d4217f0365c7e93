/*
 * Fills the viewModelFactory and eventLogger fields of an already existing
 * BuyerVerificationActivity instead of constructing one. create() wraps two providers in an
 * injector whose injectMembers() resolves both and writes them through the two static setters.
 * Those setters can also be called on their own with ready values. Because the fields are assigned
 * directly, they must not be private and must be visible from this package.
 */
package sqip.internal.verification;

import dagger.internal.Provider;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import sqip.internal.analytics.EventLogger;

@DaggerGenerated
@QualifierMetadata
public final class BuyerVerificationActivity_MembersInjector implements MembersInjector<BuyerVerificationActivity> {
  private final Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public BuyerVerificationActivity_MembersInjector(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * The return type is the MembersInjector interface, so code holding the result reaches injection
   * only through injectMembers().
   */
  public static MembersInjector<BuyerVerificationActivity> create(
      Provider<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new BuyerVerificationActivity_MembersInjector(viewModelFactoryProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(BuyerVerificationActivity instance) {
    // The controller factory is set before the event logger, and each call resolves both providers
    // afresh.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyerVerificationActivity instance,
      BuyerVerificationControllerFactory viewModelFactory) {
    // Overwrites any value already in the field, and a null from the caller is stored as it is.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("sqip.internal.verification.BuyerVerificationActivity.eventLogger")
  public static void injectEventLogger(BuyerVerificationActivity instance, EventLogger eventLogger) {
    // Like the other setter, this writes the field directly and does no null check.
    instance.eventLogger = eventLogger;
  }
}
