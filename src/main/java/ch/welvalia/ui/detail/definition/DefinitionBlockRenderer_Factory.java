/*
 * Supplies DefinitionRenderer instances through Dagger's Factory interface. The constructor stores
 * three providers. Each get() call pulls one value from each provider and passes them to
 * newInstance, which calls the DefinitionRenderer constructor. The static create() builds the
 * factory from the providers, and newInstance serves callers that already hold the three
 * dependencies.
 */
package ch.welvalia.ui.detail.definition;

import android.view.LayoutInflater;

import app.mapper.UrlMapper;

import ch.welvalia.ui.detail.DetailBlockFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefinitionBlockRenderer_Factory implements Factory<DefinitionRenderer> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<UrlMapper> urlMapperProvider;

  private final Provider<DetailBlockFactory> blockRendererProvider;

  public DefinitionBlockRenderer_Factory(Provider<LayoutInflater> layoutInflaterProvider,
      Provider<UrlMapper> urlMapperProvider,
      Provider<DetailBlockFactory> blockRendererProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.urlMapperProvider = urlMapperProvider;
    this.blockRendererProvider = blockRendererProvider;
  }

  @Override
  public DefinitionRenderer get() {
    // Provider values are read on every call and nothing is cached here, so each get() builds a
    // new renderer; arguments go in constructor order: inflater, URL mapper, block factory.
    return newInstance(layoutInflaterProvider.get(), urlMapperProvider.get(), blockRendererProvider.get());
  }

  public static DefinitionBlockRenderer_Factory create(
      Provider<LayoutInflater> layoutInflaterProvider, Provider<UrlMapper> urlMapperProvider,
      Provider<DetailBlockFactory> blockRendererProvider) {
    return new DefinitionBlockRenderer_Factory(layoutInflaterProvider, urlMapperProvider, blockRendererProvider);
  }

  /**
   * The parameter named blockRenderer is typed DetailBlockFactory and is passed through unchanged
   * as the third constructor argument.
   */
  public static DefinitionRenderer newInstance(LayoutInflater layoutInflater,
      UrlMapper urlMapper, DetailBlockFactory blockRenderer) {
    return new DefinitionRenderer(layoutInflater, urlMapper, blockRenderer);
  }
}
