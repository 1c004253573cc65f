/*
 * Dagger-generated factory for a CategoryMapper that has no dependencies. create returns one
 * shared factory held in a lazily initialised holder class.
 */
package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoriesMapper_Factory implements Factory<CategoryMapper> {
  /**
   * Unlike create, this builds a new CategoryMapper on every call.
   */
  @Override
  public CategoryMapper get() {
    return newInstance();
  }

  public static CategoriesMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CategoryMapper newInstance() {
    return new CategoryMapper();
  }

  /**
   * The JVM initialises this holder on first use, so the single factory is created lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final CategoriesMapper_Factory INSTANCE = new CategoriesMapper_Factory();
  }
}
