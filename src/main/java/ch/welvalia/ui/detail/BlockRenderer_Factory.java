/*
 * Dagger factory that turns a LayoutInflater from its provider into a DetailBlockFactory: get()
 * reads the provider and calls newInstance, which runs the DetailBlockFactory constructor. create
 * returns a new factory on each call.
 */
package ch.welvalia.ui.detail;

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
public final class BlockRenderer_Factory implements Factory<DetailBlockFactory> {
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public BlockRenderer_Factory(Provider<LayoutInflater> layoutInflaterProvider) {
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public DetailBlockFactory get() {
    // The inflater provider is consulted on every get(), and each call yields a separate
    // DetailBlockFactory.
    return newInstance(layoutInflaterProvider.get());
  }

  public static BlockRenderer_Factory create(Provider<LayoutInflater> layoutInflaterProvider) {
    return new BlockRenderer_Factory(layoutInflaterProvider);
  }

  public static DetailBlockFactory newInstance(LayoutInflater layoutInflater) {
    return new DetailBlockFactory(layoutInflater);
  }
}
