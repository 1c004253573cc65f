package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Produces ArticleTypeMapper, not a class named TypeMapper; the content package has a factory with
 * the same simple name for TypeChecker, so the package decides which one is meant.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TypeMapper_Factory implements Factory<ArticleTypeMapper> {
  @Override
  public ArticleTypeMapper get() {
    return newInstance();
  }

  public static TypeMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Builds a new ArticleTypeMapper on every call, including calls made through get.
   */
  public static ArticleTypeMapper newInstance() {
    return new ArticleTypeMapper();
  }

  private static final class SingletonHolder {
    private static final TypeMapper_Factory INSTANCE = new TypeMapper_Factory();
  }
}
