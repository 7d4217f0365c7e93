/*
 * Produces the Moshi JsonAdapter for ConnectErrorResponse by passing a Moshi instance to
 * BuyerVerificationModule.createErrorResponseAdapter(). create() wraps the Moshi provider, and
 * get() resolves it and delegates to the static createErrorResponseAdapter(). Callers that already
 * hold a Moshi can call that static method directly. The Singleton scope metadata describes the
 * binding, while this factory keeps no adapter between calls.
 */
package sqip.internal.verification;

import dagger.internal.Provider;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.verification.models.ConnectErrorResponse;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BuyerVerificationModule_CreateErrorResponseAdapterFactory
    implements Factory<JsonAdapter<ConnectErrorResponse>> {
  private final Provider<Moshi> moshiProvider;

  public BuyerVerificationModule_CreateErrorResponseAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<ConnectErrorResponse> get() {
    // A fresh adapter is requested from the module on every get(), built from whatever moshi
    // instance the provider supplies at that moment.
    return createErrorResponseAdapter(moshiProvider.get());
  }

  public static BuyerVerificationModule_CreateErrorResponseAdapterFactory create(
      Provider<Moshi> moshiProvider) {
    return new BuyerVerificationModule_CreateErrorResponseAdapterFactory(moshiProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so callers never receive a null
   * adapter.
   */
  public static JsonAdapter<ConnectErrorResponse> createErrorResponseAdapter(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.createErrorResponseAdapter(moshi));
  }
}
