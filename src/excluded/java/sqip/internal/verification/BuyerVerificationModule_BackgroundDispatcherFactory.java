/*
 * Supplies the CoroutineDispatcher that BuyerVerificationModule returns from
 * backgroundDispatcher(), and its qualifier metadata records javax.inject.Named. The factory has
 * no fields, so create() hands out the one instance held in InstanceHolder, and get() forwards to
 * the static backgroundDispatcher().
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class BuyerVerificationModule_BackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return backgroundDispatcher();
  }

  public static BuyerVerificationModule_BackgroundDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher backgroundDispatcher() {
    // No dependencies are needed here. The dispatcher comes from the module's shared INSTANCE and
    // goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.backgroundDispatcher());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which the first create() call triggers, so
     * the instance does not exist until it is needed.
     */
    private static final BuyerVerificationModule_BackgroundDispatcherFactory INSTANCE = new BuyerVerificationModule_BackgroundDispatcherFactory();

    private InstanceHolder() {}
  }
}
