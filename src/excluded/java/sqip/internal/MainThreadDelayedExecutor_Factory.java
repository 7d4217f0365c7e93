package sqip.internal;

import A9.c_2;

import R8.e_2;
import R8.h_2;
import R8.t_2;
import R8.u_2;

import Z9.a_2;

import android.os.Handler;

@e_2
@t_2
@u_2
public final class MainThreadDelayedExecutor_Factory implements h_2<MainThreadDelayedExecutor> {
  private final c_2<Handler> handlerProvider;

  private final c_2<a_2<Long>> nowProvider;

  public MainThreadDelayedExecutor_Factory(c_2<Handler> handlerProvider,
      c_2<a_2<Long>> nowProvider) {
    this.handlerProvider = handlerProvider;
    this.nowProvider = nowProvider;
  }

  @Override
  public MainThreadDelayedExecutor get() {
    return newInstance(handlerProvider.get(), nowProvider.get());
  }

  public static MainThreadDelayedExecutor_Factory create(c_2<Handler> handlerProvider,
      c_2<a_2<Long>> nowProvider) {
    return new MainThreadDelayedExecutor_Factory(handlerProvider, nowProvider);
  }

  /**
   * Arguments reach the constructor in this order: the handler first, then the time supplier.
   */
  public static MainThreadDelayedExecutor newInstance(Handler handler, a_2<Long> now) {
    return new MainThreadDelayedExecutor(handler, now);
  }
}
