/*
 * Builds HtmlTextMapper, the text part of ContentMapper, from a TypeChecker and a UrlMapper that
 * are obtained from providers on each get call. The factory is named for text, the typeMapper
 * field holds a TypeChecker, and create returns a new factory on each call.
 */
package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.mapper.HtmlTextMapper;
import app.mapper.TypeChecker;
import app.mapper.UrlMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TextMapper_Factory implements Factory<HtmlTextMapper> {
  private final Provider<TypeChecker> typeMapperProvider;

  private final Provider<UrlMapper> urlMapperProvider;

  public TextMapper_Factory(Provider<TypeChecker> typeMapperProvider,
      Provider<UrlMapper> urlMapperProvider) {
    this.typeMapperProvider = typeMapperProvider;
    this.urlMapperProvider = urlMapperProvider;
  }

  @Override
  public HtmlTextMapper get() {
    return newInstance(typeMapperProvider.get(), urlMapperProvider.get());
  }

  public static TextMapper_Factory create(Provider<TypeChecker> typeMapperProvider,
      Provider<UrlMapper> urlMapperProvider) {
    return new TextMapper_Factory(typeMapperProvider, urlMapperProvider);
  }

  /**
   * TypeChecker is the first argument here, the reverse of ImageMapper_Factory, which passes
   * UrlMapper first.
   */
  public static HtmlTextMapper newInstance(TypeChecker typeMapper, UrlMapper urlMapper) {
    return new HtmlTextMapper(typeMapper, urlMapper);
  }
}
