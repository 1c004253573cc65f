package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides SurtitleMapper to Dagger through one lazily created, shared factory; get and
 * newInstance each build a new mapper because it needs no dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SurtitleMapper_Factory implements Factory<SurtitleMapper> {
  @Override
  public SurtitleMapper get() {
    return newInstance();
  }

  public static SurtitleMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static SurtitleMapper newInstance() {
    return new SurtitleMapper();
  }

  /**
   * The JVM initialises this holder only when create first reads INSTANCE.
   */
  private static final class SingletonHolder {
    private static final SurtitleMapper_Factory INSTANCE = new SurtitleMapper_Factory();
  }
}
