/*
 * Dagger factory that builds AdRenderer from a LayoutInflater: get() reads the inflater provider
 * and calls newInstance, which runs the AdRenderer constructor. create returns a new factory
 * around the given provider.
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
public final class BlockRenderer_Factory implements Factory<AdRenderer> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public BlockRenderer_Factory(Provider<LayoutInflater> layoutInflaterProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public AdRenderer get() {
    // A new AdRenderer is made on each call; no instance is kept by this factory.
    return newInstance(layoutInflaterProvider.get());
  }

  public static BlockRenderer_Factory create(Provider<LayoutInflater> layoutInflaterProvider) {
    return new BlockRenderer_Factory(layoutInflaterProvider);
  }

  public static AdRenderer newInstance(LayoutInflater layoutInflater) {
    return new AdRenderer(layoutInflater);
  }
}
