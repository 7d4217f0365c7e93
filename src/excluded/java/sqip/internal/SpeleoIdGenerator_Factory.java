package sqip.internal;

import R8.e_2;
import R8.h_2;
import R8.t_2;
import R8.u_2;

@e_2
@t_2
@u_2("javax.inject.Singleton")
public final class SpeleoIdGenerator_Factory implements h_2<SpeleoIdGenerator> {
  @Override
  public SpeleoIdGenerator get() {
    return newInstance();
  }

  public static SpeleoIdGenerator_Factory create() {
    // The factory holds no state, so one shared instance serves every caller. It is created when
    // InstanceHolder is first touched.
    return InstanceHolder.INSTANCE;
  }

  public static SpeleoIdGenerator newInstance() {
    return new SpeleoIdGenerator();
  }

  public static final class InstanceHolder {
    private static final SpeleoIdGenerator_Factory INSTANCE = new SpeleoIdGenerator_Factory();

    private InstanceHolder() {}
  }
}
