/*
 * Supplies ArticleMapper objects: create() returns the one factory held in InstanceHolder, and
 * each get() goes through newInstance(), which builds a new ArticleMapper with no arguments.
 */
package com.lanvinix.pressreader.android.data.database.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogRootItemCategoryLocalDtoMapper_Factory implements Factory<ArticleMapper> {
  @Override
  public ArticleMapper get() {
    return newInstance();
  }

  public static CatalogRootItemCategoryLocalDtoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleMapper newInstance() {
    return new ArticleMapper();
  }

  /**
   * The JVM sets INSTANCE once, when create() first touches this class, and class initialization
   * makes that thread-safe.
   */
  private abstract static class InstanceHolder {
    private static final CatalogRootItemCategoryLocalDtoMapper_Factory INSTANCE = new CatalogRootItemCategoryLocalDtoMapper_Factory();
  }
}
