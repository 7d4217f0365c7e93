/*
 * Produces a named String id by handing a SpeleoIdGenerator to
 * BuyerVerificationModule.INSTANCE.provideSpeleoId. Unlike the argument-free factories, each
 * instance holds a generator Provider, so create() builds a new factory on every call.
 */
package sqip.internal.verification;

import dagger.internal.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqip.internal.SpeleoIdGenerator;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class BuyerVerificationModule_ProvideSpeleoIdFactory implements Factory<String> {
  /**
   * get() asks this provider afresh each time, so whether one generator is shared across ids
   * depends on the provider passed in.
   */
  private final Provider<SpeleoIdGenerator> generatorProvider;

  public BuyerVerificationModule_ProvideSpeleoIdFactory(Provider<SpeleoIdGenerator> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public String get() {
    return provideSpeleoId(generatorProvider.get());
  }

  public static BuyerVerificationModule_ProvideSpeleoIdFactory create(
      Provider<SpeleoIdGenerator> generatorProvider) {
    return new BuyerVerificationModule_ProvideSpeleoIdFactory(generatorProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
   * injecting null.
   */
  public static String provideSpeleoId(SpeleoIdGenerator generator) {
    return Preconditions.checkNotNullFromProvides(BuyerVerificationModule.INSTANCE.provideSpeleoId(generator));
  }
}
