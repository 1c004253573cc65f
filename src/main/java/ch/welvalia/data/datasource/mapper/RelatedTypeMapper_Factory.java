package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands Dagger a RelatedTypeMapper through a single, lazily built factory, and every get call
 * returns a newly constructed mapper instead of a cached one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelatedTypeMapper_Factory implements Factory<RelatedTypeMapper> {
  @Override
  public RelatedTypeMapper get() {
    return newInstance();
  }

  public static RelatedTypeMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * RelatedTypeMapper needs no dependencies, so this can be called directly without a factory.
   */
  public static RelatedTypeMapper newInstance() {
    return new RelatedTypeMapper();
  }

  private static final class SingletonHolder {
    private static final RelatedTypeMapper_Factory INSTANCE = new RelatedTypeMapper_Factory();
  }
}
