package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Shared, dependency-free factory for TagsMapper: create always returns the same factory, while
 * each get returns a newly constructed mapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TagsMapper_Factory implements Factory<TagsMapper> {
  @Override
  public TagsMapper get() {
    return newInstance();
  }

  public static TagsMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static TagsMapper newInstance() {
    return new TagsMapper();
  }

  /**
   * Because of class initialisation, INSTANCE is built exactly once, on first access.
   */
  private static final class SingletonHolder {
    private static final TagsMapper_Factory INSTANCE = new TagsMapper_Factory();
  }
}
