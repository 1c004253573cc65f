/*
 * Dagger-generated factory that produces an AuthorMapper from a RelatedArticleMapper. Only the
 * provider is stored; the RelatedArticleMapper is resolved when get runs, not when the factory is
 * created.
 */
package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthorDetailsMapper_Factory implements Factory<AuthorMapper> {
  private final Provider<RelatedArticleMapper> relatedArticlesMapperProvider;

  public AuthorDetailsMapper_Factory(Provider<RelatedArticleMapper> relatedArticlesMapperProvider) {
    this.relatedArticlesMapperProvider = relatedArticlesMapperProvider;
  }

  /**
   * Each call resolves the provider and builds a new AuthorMapper, so every AuthorMapper gets
   * whatever RelatedArticleMapper the provider returns at that moment.
   */
  @Override
  public AuthorMapper get() {
    return newInstance(relatedArticlesMapperProvider.get());
  }

  public static AuthorDetailsMapper_Factory create(
      Provider<RelatedArticleMapper> relatedArticlesMapperProvider) {
    return new AuthorDetailsMapper_Factory(relatedArticlesMapperProvider);
  }

  /**
   * Direct construction path, usable without a provider.
   */
  public static AuthorMapper newInstance(RelatedArticleMapper relatedArticlesMapper) {
    return new AuthorMapper(relatedArticlesMapper);
  }
}
