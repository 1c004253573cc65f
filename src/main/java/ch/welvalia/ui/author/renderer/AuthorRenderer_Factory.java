/*
 * Dagger factory for AuthorRenderer: get() takes one ArticleBlockRenderer from its provider and
 * passes it to the AuthorRenderer constructor through newInstance. create wraps a provider in a
 * new factory, and newInstance builds a renderer from an ArticleBlockRenderer the caller already
 * has.
 */
package ch.welvalia.ui.author.renderer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthorRenderer_Factory implements Factory<AuthorRenderer> {
  private final Provider<ArticleBlockRenderer> articlesRendererProvider;

  public AuthorRenderer_Factory(Provider<ArticleBlockRenderer> articlesRendererProvider) {
    this.articlesRendererProvider = articlesRendererProvider;
  }

  @Override
  public AuthorRenderer get() {
    // The provider is read on each get(), so each AuthorRenderer receives whatever instance that
    // provider hands out at that moment.
    return newInstance(articlesRendererProvider.get());
  }

  public static AuthorRenderer_Factory create(
      Provider<ArticleBlockRenderer> articlesRendererProvider) {
    return new AuthorRenderer_Factory(articlesRendererProvider);
  }

  public static AuthorRenderer newInstance(ArticleBlockRenderer articlesRenderer) {
    return new AuthorRenderer(articlesRenderer);
  }
}
