/*
 * Builds RelatedBlockRenderer instances for Dagger from a single LayoutInflater provider. The
 * static create() wraps the provider. Each get() reads it once and hands the inflater to
 * newInstance, which calls the RelatedBlockRenderer constructor.
 */
package ch.welvalia.ui.detail.related;

import android.view.LayoutInflater;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ui.related.RelatedBlockRenderer;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelatedBlockRenderer_Factory implements Factory<RelatedBlockRenderer> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public RelatedBlockRenderer_Factory(Provider<LayoutInflater> layoutInflaterProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public RelatedBlockRenderer get() {
    // No instance is kept, so every get() yields a separate renderer.
    return newInstance(layoutInflaterProvider.get());
  }

  public static RelatedBlockRenderer_Factory create(
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new RelatedBlockRenderer_Factory(layoutInflaterProvider);
  }

  public static RelatedBlockRenderer newInstance(LayoutInflater layoutInflater) {
    return new RelatedBlockRenderer(layoutInflater);
  }
}
