/*
 * Dagger factory for ContentRenderer that combines a DetailBlockFactory with a
 * RelatedBlockRenderer from the ui.related package. get() asks both providers for an instance and
 * hands them, in that order, to newInstance, which calls the constructor. create wraps a pair of
 * providers in a new factory.
 */
package ch.welvalia.ui.detail;

import ui.related.RelatedBlockRenderer;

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
public final class ContentRenderer_Factory implements Factory<ContentRenderer> {
  private final Provider<DetailBlockFactory> blockRendererProvider;

  private final Provider<RelatedBlockRenderer> relatedBlockRendererProvider;

  public ContentRenderer_Factory(
      Provider<DetailBlockFactory> blockRendererProvider,
      Provider<RelatedBlockRenderer> relatedBlockRendererProvider) {
    this.blockRendererProvider = blockRendererProvider;
    this.relatedBlockRendererProvider = relatedBlockRendererProvider;
  }

  @Override
  public ContentRenderer get() {
    // The argument order matches the constructor, block factory first and related renderer second;
    // because the two types differ, swapping them would not compile.
    return newInstance(blockRendererProvider.get(), relatedBlockRendererProvider.get());
  }

  public static ContentRenderer_Factory create(
      Provider<DetailBlockFactory> blockRendererProvider,
      Provider<RelatedBlockRenderer> relatedBlockRendererProvider) {
    return new ContentRenderer_Factory(blockRendererProvider, relatedBlockRendererProvider);
  }

  public static ContentRenderer newInstance(DetailBlockFactory blockRenderer,
      RelatedBlockRenderer relatedBlockRenderer) {
    return new ContentRenderer(blockRenderer, relatedBlockRenderer);
  }
}
