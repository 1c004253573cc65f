/*
 * Dagger factory producing AuthorSectionRenderer: get() fetches a LayoutInflater from its provider
 * and hands it to newInstance, which calls the AuthorSectionRenderer constructor. create wraps the
 * provider in a fresh factory each time it is called.
 */
package ch.welvalia.ui.author.renderer;

import android.view.LayoutInflater;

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
public final class RelatedBlockRenderer_Factory implements Factory<AuthorSectionRenderer> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public RelatedBlockRenderer_Factory(Provider<LayoutInflater> layoutInflaterProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public AuthorSectionRenderer get() {
    // Nothing is cached here, so every get() call returns a new AuthorSectionRenderer; any sharing
    // has to come from whoever holds the result.
    return newInstance(layoutInflaterProvider.get());
  }

  public static RelatedBlockRenderer_Factory create(
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new RelatedBlockRenderer_Factory(layoutInflaterProvider);
  }

  public static AuthorSectionRenderer newInstance(LayoutInflater layoutInflater) {
    return new AuthorSectionRenderer(layoutInflater);
  }
}
