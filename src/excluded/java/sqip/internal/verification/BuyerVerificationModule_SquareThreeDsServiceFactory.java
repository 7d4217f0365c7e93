/*
 * Creates the SquareThreeDsService by handing a Retrofit instance to
 * BuyerVerificationModule.squareThreeDsService(). The factory keeps only the Retrofit provider.
 * The static squareThreeDsService() makes the module call and rejects a null result, and both
 * get() and callers with a ready Retrofit go through it.
 */
package sqip.internal.verification;

import dagger.internal.Provider;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.verification.server.SquareThreeDsService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BuyerVerificationModule_SquareThreeDsServiceFactory implements Factory<SquareThreeDsService> {
  /**
   * Resolved inside get() rather than in the constructor, so no Retrofit is requested until a
   * service is.
   */
  private final Provider<Retrofit> retrofitProvider;

  public BuyerVerificationModule_SquareThreeDsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SquareThreeDsService get() {
    // The service is built from the retrofit instance the provider returns at call time, and this
    // factory keeps no copy of the result.
    return squareThreeDsService(retrofitProvider.get());
  }

  public static BuyerVerificationModule_SquareThreeDsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuyerVerificationModule_SquareThreeDsServiceFactory(retrofitProvider);
  }

  public static SquareThreeDsService squareThreeDsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.squareThreeDsService(retrofit));
  }
}
