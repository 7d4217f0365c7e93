package sqip.internal.verification;

import A9.c_2;

import Gb.A_2;

import R8.e_2;
import R8.h_2;
import R8.p_2;
import R8.t_2;
import R8.u_2;

import sqip.internal.verification.server.SquareThreeDsService;

@e_2
@t_2
@u_2("javax.inject.Singleton")
public final class BuyerVerificationModule_SquareThreeDsServiceFactory implements h_2<SquareThreeDsService> {
  private final c_2<A_2> retrofitProvider;

  public BuyerVerificationModule_SquareThreeDsServiceFactory(c_2<A_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SquareThreeDsService get() {
    // The service is built from the retrofit instance the provider returns at call time, and this
    // factory keeps no copy of the result.
    return squareThreeDsService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_SquareThreeDsServiceFactory create(
      c_2<A_2> retrofitProvider) {
    return new BuyerVerificationModule_SquareThreeDsServiceFactory(retrofitProvider);
  }

  public static SquareThreeDsService squareThreeDsService(A_2 retrofit) {
    return p_2.f(BuyerVerificationModule.INSTANCE.squareThreeDsService(retrofit));
  }
}
