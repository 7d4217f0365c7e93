package sqip.internal.verification;

import R8.e_2;
import R8.h_2;
import R8.p_2;
import R8.t_2;
import R8.u_2;

import ra.N_2;

@e_2
@t_2("javax.inject.Named")
@u_2
public final class BuyerVerificationModule_BackgroundDispatcherFactory implements h_2<N_2> {
  @Override
  public N_2 get() {
    return backgroundDispatcher();
  }

  public static BuyerVerificationModule_BackgroundDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static N_2 backgroundDispatcher() {
    // No dependencies are needed here. The dispatcher comes from the module's shared INSTANCE and
    // goes through p_2.f before it is returned.
    return p_2.f(BuyerVerificationModule.INSTANCE.backgroundDispatcher());
  }

  public static final class InstanceHolder {
    private static final BuyerVerificationModule_BackgroundDispatcherFactory INSTANCE = new BuyerVerificationModule_BackgroundDispatcherFactory();

    private InstanceHolder() {}
  }
}
