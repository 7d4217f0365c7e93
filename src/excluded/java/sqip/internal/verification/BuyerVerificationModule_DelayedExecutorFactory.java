package sqip.internal.verification;

import R8.e_2;
import R8.h_2;
import R8.p_2;
import R8.t_2;
import R8.u_2;

import sqip.internal.DelayedExecutor;

@e_2
@t_2
@u_2
public final class BuyerVerificationModule_DelayedExecutorFactory implements h_2<DelayedExecutor> {
  @Override
  public DelayedExecutor get() {
    return delayedExecutor();
  }

  public static BuyerVerificationModule_DelayedExecutorFactory create() {
    // The factory holds no state, so the one instance in InstanceHolder is reused. The executor
    // itself still comes from the module on each get().
    return InstanceHolder.INSTANCE;
  }

  public static DelayedExecutor delayedExecutor() {
    return p_2.f(BuyerVerificationModule.INSTANCE.delayedExecutor());
  }

  public static final class InstanceHolder {
    private static final BuyerVerificationModule_DelayedExecutorFactory INSTANCE = new BuyerVerificationModule_DelayedExecutorFactory();

    private InstanceHolder() {}
  }
}
