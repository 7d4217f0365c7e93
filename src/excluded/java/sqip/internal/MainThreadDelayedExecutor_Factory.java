/*
 * Builds MainThreadDelayedExecutor instances by pulling a Handler and a Long-returning Function0
 * from two providers and passing them to the constructor. Callers either wrap the providers with
 * create() and call get() for each executor, or call newInstance() with values they already hold.
 */
package sqip.internal;

import dagger.internal.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

import android.os.Handler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainThreadDelayedExecutor_Factory implements Factory<MainThreadDelayedExecutor> {
  private final Provider<Handler> handlerProvider;

  /**
   * Yields a Function0 rather than a Long, so the executor receives something it can call later
   * instead of one fixed number.
   */
  private final Provider<Function0<Long>> nowProvider;

  public MainThreadDelayedExecutor_Factory(Provider<Handler> handlerProvider,
      Provider<Function0<Long>> nowProvider) {
    this.handlerProvider = handlerProvider;
    this.nowProvider = nowProvider;
  }

  @Override
  public MainThreadDelayedExecutor get() {
    // Both providers are resolved on every call and nothing is cached, so two get() calls give two
    // separate executors.
    return newInstance(handlerProvider.get(), nowProvider.get());
  }

  public static MainThreadDelayedExecutor_Factory create(Provider<Handler> handlerProvider,
      Provider<Function0<Long>> nowProvider) {
    return new MainThreadDelayedExecutor_Factory(handlerProvider, nowProvider);
  }

  /**
   * Arguments reach the constructor in this order: the handler first, then the time supplier.
   */
  public static MainThreadDelayedExecutor newInstance(Handler handler, Function0<Long> now) {
    return new MainThreadDelayedExecutor(handler, now);
  }
}
