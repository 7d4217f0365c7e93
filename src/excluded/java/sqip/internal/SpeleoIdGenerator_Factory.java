/*
 * Supplies SpeleoIdGenerator objects: get() and newInstance() each construct a new one, and
 * create() returns a single shared factory.
 */
package sqip.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SpeleoIdGenerator_Factory implements Factory<SpeleoIdGenerator> {
  /**
   * No caching happens here, despite the singleton scope in the metadata; every call constructs a
   * fresh generator.
   */
  @Override
  public SpeleoIdGenerator get() {
    return newInstance();
  }

  public static SpeleoIdGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpeleoIdGenerator newInstance() {
    return new SpeleoIdGenerator();
  }

  /**
   * The shared factory is built only when create() first reads INSTANCE, and JVM class
   * initialization ensures this happens once.
   */
  public static final class InstanceHolder {
    private static final SpeleoIdGenerator_Factory INSTANCE = new SpeleoIdGenerator_Factory();

    private InstanceHolder() {}
  }
}
