package sqip.internal.verification;

import A9.c_2;

import R8.e_2;
import R8.h_2;
import R8.p_2;
import R8.t_2;
import R8.u_2;

import sqip.internal.SpeleoIdGenerator;

@e_2
@t_2("javax.inject.Named")
@u_2
public final class BuyerVerificationModule_ProvideSpeleoIdFactory implements h_2<String> {
  private final c_2<SpeleoIdGenerator> generatorProvider;

  public BuyerVerificationModule_ProvideSpeleoIdFactory(c_2<SpeleoIdGenerator> generatorProvider) {
    this.generatorProvider = generatorProvider;
  }

  @Override
  public String get() {
    // The generator is resolved again on each call, so whether repeated calls yield the same id
    // depends on the provider and the module, not on this factory.
    return provideSpeleoId(generatorProvider.get());
  }

  public static BuyerVerificationModule_ProvideSpeleoIdFactory create(
      c_2<SpeleoIdGenerator> generatorProvider) {
    return new BuyerVerificationModule_ProvideSpeleoIdFactory(generatorProvider);
  }

  public static String provideSpeleoId(SpeleoIdGenerator generator) {
    return p_2.f(BuyerVerificationModule.INSTANCE.provideSpeleoId(generator));
  }
}
