package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.TypeChecker;

/**
 * Despite its name, this factory produces TypeChecker, which both HtmlTextMapper and
 * AbstractImageMapper receive; the mapper package has a factory with the same name for
 * ArticleTypeMapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TypeMapper_Factory implements Factory<TypeChecker> {
  @Override
  public TypeChecker get() {
    return newInstance();
  }

  public static TypeMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Each call, whether direct or through get, returns a new checker.
   */
  public static TypeChecker newInstance() {
    return new TypeChecker();
  }

  private static final class SingletonHolder {
    private static final TypeMapper_Factory INSTANCE = new TypeMapper_Factory();
  }
}
