/*
 * Dagger-generated factory that builds an AuthorListMapper around a RelatedArticleMapper. It has
 * the same shape as the AuthorMapper factory in this package and depends on the same provider
 * type, but it produces a different mapper type.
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
public final class AuthorsMapper_Factory implements Factory<AuthorListMapper> {
  private final Provider<RelatedArticleMapper> relatedArticlesMapperProvider;

  public AuthorsMapper_Factory(Provider<RelatedArticleMapper> relatedArticlesMapperProvider) {
    this.relatedArticlesMapperProvider = relatedArticlesMapperProvider;
  }

  /**
   * Lookup is lazy: the RelatedArticleMapper is resolved here on each call, and a new
   * AuthorListMapper is returned every time.
   */
  @Override
  public AuthorListMapper get() {
    return newInstance(relatedArticlesMapperProvider.get());
  }

  public static AuthorsMapper_Factory create(
      Provider<RelatedArticleMapper> relatedArticlesMapperProvider) {
    return new AuthorsMapper_Factory(relatedArticlesMapperProvider);
  }

  /**
   * Used by get and available to callers that already hold the dependency.
   */
  public static AuthorListMapper newInstance(RelatedArticleMapper relatedArticlesMapper) {
    return new AuthorListMapper(relatedArticlesMapper);
  }
}
