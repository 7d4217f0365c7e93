/*
 * Exposes the DelayedExecutor from BuyerVerificationModule's shared INSTANCE as a stateless
 * Factory, reached through one shared factory returned by create().
 */
package sqip.internal.verification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.DelayedExecutor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyerVerificationModule_DelayedExecutorFactory implements Factory<DelayedExecutor> {
  @Override
  public DelayedExecutor get() {
    return delayedExecutor();
  }

  public static BuyerVerificationModule_DelayedExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module is asked again on every call, so whether the same executor comes back depends on
   * the module. checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static DelayedExecutor delayedExecutor() {
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.delayedExecutor());
  }

  /**
   * INSTANCE is created lazily on the first create() call and is then reused for all later calls.
   */
  public static final class InstanceHolder {
    private static final BuyerVerificationModule_DelayedExecutorFactory INSTANCE = new BuyerVerificationModule_DelayedExecutorFactory();

    private InstanceHolder() {}
  }
}
