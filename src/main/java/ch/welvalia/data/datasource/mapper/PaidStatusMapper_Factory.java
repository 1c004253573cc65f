package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for PaidStatusMapper that keeps one shared factory instance, built lazily, and
 * hands out a new mapper on every get call because the mapper takes no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaidStatusMapper_Factory implements Factory<PaidStatusMapper> {
  @Override
  public PaidStatusMapper get() {
    return newInstance();
  }

  public static PaidStatusMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PaidStatusMapper newInstance() {
    return new PaidStatusMapper();
  }

  /**
   * The JVM initialises this holder class on the first create call, so the shared factory is built
   * lazily and only once.
   */
  private static final class SingletonHolder {
    private static final PaidStatusMapper_Factory INSTANCE = new PaidStatusMapper_Factory();
  }
}
