package sqip.internal.verification;

import A9.c_2;

import R8.e_2;
import R8.h_2;
import R8.t_2;
import R8.u_2;

@e_2
@t_2
@u_2
public final class BuyerVerificationControllerFactory_Factory implements h_2<BuyerVerificationControllerFactory> {
  private final c_2<BuyerVerificationController> myViewModelProvider;

  public BuyerVerificationControllerFactory_Factory(
      c_2<BuyerVerificationController> myViewModelProvider) {
    this.myViewModelProvider = myViewModelProvider;
  }

  @Override
  public BuyerVerificationControllerFactory get() {
    // The provider itself is handed over, not a resolved controller. Controllers are created only
    // when the factory calls it, as often as it does.
    return newInstance(myViewModelProvider);
  }

  public static BuyerVerificationControllerFactory_Factory create(
      c_2<BuyerVerificationController> myViewModelProvider) {
    return new BuyerVerificationControllerFactory_Factory(myViewModelProvider);
  }

  public static BuyerVerificationControllerFactory newInstance(
      c_2<BuyerVerificationController> myViewModelProvider) {
    return new BuyerVerificationControllerFactory(myViewModelProvider);
  }
}
