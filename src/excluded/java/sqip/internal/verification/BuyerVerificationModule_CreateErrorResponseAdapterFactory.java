package sqip.internal.verification;

import A9.c_2;

import I8.w_2;

import R8.e_2;
import R8.h_2;
import R8.p_2;
import R8.t_2;
import R8.u_2;

import sqip.internal.verification.models.ConnectErrorResponse;

@e_2
@t_2
@u_2("javax.inject.Singleton")
public final class BuyerVerificationModule_CreateErrorResponseAdapterFactory
    implements h_2<I8.h_2<ConnectErrorResponse>> {
  private final c_2<w_2> moshiProvider;

  public BuyerVerificationModule_CreateErrorResponseAdapterFactory(c_2<w_2> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public I8.h_2<ConnectErrorResponse> get() {
    // A fresh adapter is requested from the module on every get(), built from whatever moshi
    // instance the provider supplies at that moment.
    return createErrorResponseAdapter(moshiProvider.get());
  }

  public static BuyerVerificationModule_CreateErrorResponseAdapterFactory create(
      c_2<w_2> moshiProvider) {
    return new BuyerVerificationModule_CreateErrorResponseAdapterFactory(moshiProvider);
  }

  public static I8.h_2<ConnectErrorResponse> createErrorResponseAdapter(w_2 moshi) {
    return p_2.f(BuyerVerificationModule.INSTANCE.createErrorResponseAdapter(moshi));
  }
}
