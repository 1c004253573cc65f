/*
 * Supplies ArticleBlockRenderer instances: each get() call pulls a fresh AdRenderer and
 * AuthorSectionRenderer from the two providers and passes them to the constructor through
 * newInstance. The static create and newInstance let a caller build either the factory or a
 * renderer directly from ready parts.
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
public final class ArticlesRenderer_Factory implements Factory<ArticleBlockRenderer> {
  private final Provider<AdRenderer> blockRendererProvider;

  private final Provider<AuthorSectionRenderer> relatedBlockRendererProvider;

  public ArticlesRenderer_Factory(Provider<AdRenderer> blockRendererProvider,
      Provider<AuthorSectionRenderer> relatedBlockRendererProvider) {
    this.blockRendererProvider = blockRendererProvider;
    this.relatedBlockRendererProvider = relatedBlockRendererProvider;
  }

  @Override
  public ArticleBlockRenderer get() {
    // Both providers are asked on every call and nothing is cached here, so whether the two parts
    // are shared between renderers depends only on the providers behind them.
    return newInstance(blockRendererProvider.get(), relatedBlockRendererProvider.get());
  }

  public static ArticlesRenderer_Factory create(Provider<AdRenderer> blockRendererProvider,
      Provider<AuthorSectionRenderer> relatedBlockRendererProvider) {
    return new ArticlesRenderer_Factory(blockRendererProvider, relatedBlockRendererProvider);
  }

  public static ArticleBlockRenderer newInstance(AdRenderer blockRenderer,
      AuthorSectionRenderer relatedBlockRenderer) {
    return new ArticleBlockRenderer(blockRenderer, relatedBlockRenderer);
  }
}
