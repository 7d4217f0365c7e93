package sqip.internal.verification;

import A9.c_2;

import P8.g_2;

import R8.e_2;
import R8.j_2;
import R8.t_2;

import sqip.internal.event.EventLogger;

@e_2
@t_2
public final class BuyerVerificationActivity_MembersInjector implements g_2<BuyerVerificationActivity> {
  private final c_2<BuyerVerificationControllerFactory> viewModelFactoryProvider;

  private final c_2<EventLogger> eventLoggerProvider;

  public BuyerVerificationActivity_MembersInjector(
      c_2<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      c_2<EventLogger> eventLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  public static g_2<BuyerVerificationActivity> create(
      c_2<BuyerVerificationControllerFactory> viewModelFactoryProvider,
      c_2<EventLogger> eventLoggerProvider) {
    return new BuyerVerificationActivity_MembersInjector(viewModelFactoryProvider, eventLoggerProvider);
  }

  @Override
  public void injectMembers(BuyerVerificationActivity instance) {
    // The controller factory is set before the event logger, and each call resolves both providers
    // afresh.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
  }

  @j_2("sqip.internal.verification.BuyerVerificationActivity.viewModelFactory")
  public static void injectViewModelFactory(BuyerVerificationActivity instance,
      BuyerVerificationControllerFactory viewModelFactory) {
    // Overwrites any value already in the field, and a null from the caller is stored as it is.
    instance.viewModelFactory = viewModelFactory;
  }

  @j_2("sqip.internal.verification.BuyerVerificationActivity.eventLogger")
  public static void injectEventLogger(BuyerVerificationActivity instance, EventLogger eventLogger) {
    instance.eventLogger = eventLogger;
  }
}
