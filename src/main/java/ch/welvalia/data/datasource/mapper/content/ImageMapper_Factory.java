/*
 * Builds AbstractImageMapper from a UrlMapper and a TypeChecker, asking each provider for a value
 * on every get call; neither the factory name nor the typeMapper field name matches these types,
 * and create makes a new factory on each call.
 */
package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.mapper.AbstractImageMapper;
import app.mapper.TypeChecker;
import app.mapper.UrlMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageMapper_Factory implements Factory<AbstractImageMapper> {
  private final Provider<UrlMapper> urlMapperProvider;

  private final Provider<TypeChecker> typeMapperProvider;

  public ImageMapper_Factory(Provider<UrlMapper> urlMapperProvider,
      Provider<TypeChecker> typeMapperProvider) {
    this.urlMapperProvider = urlMapperProvider;
    this.typeMapperProvider = typeMapperProvider;
  }

  @Override
  public AbstractImageMapper get() {
    return newInstance(urlMapperProvider.get(), typeMapperProvider.get());
  }

  public static ImageMapper_Factory create(Provider<UrlMapper> urlMapperProvider,
      Provider<TypeChecker> typeMapperProvider) {
    return new ImageMapper_Factory(urlMapperProvider, typeMapperProvider);
  }

  /**
   * UrlMapper comes first here, while TextMapper_Factory passes TypeChecker first, so the two
   * constructors take the same pair of dependencies in opposite order.
   */
  public static AbstractImageMapper newInstance(UrlMapper urlMapper, TypeChecker typeMapper) {
    return new AbstractImageMapper(urlMapper, typeMapper);
  }
}
