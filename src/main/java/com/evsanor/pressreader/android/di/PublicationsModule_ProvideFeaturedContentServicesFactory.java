/*
 * Supplies the FeaturedContentServices binding by passing an OnlineServicesRetrofitProvider, taken
 * from its injected Provider on each get(), to PublicationsModule.provideFeaturedContentServices.
 * The static create and provideFeaturedContentServices methods let a caller build the factory, or
 * call the module method directly with an argument it already holds.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;
import com.evsanor.pressreader.android.v3.featured.data.api.FeaturedContentServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the singleton scope of the binding only; this class keeps no instance, so each get()
 * calls the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PublicationsModule_ProvideFeaturedContentServicesFactory implements Factory<FeaturedContentServices> {
  private final PublicationsModule module;

  private final Provider<OnlineServicesRetrofitProvider> providerProvider;

  public PublicationsModule_ProvideFeaturedContentServicesFactory(
      PublicationsModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public FeaturedContentServices get() {
    // The retrofit provider is resolved here at call time, not when the factory is constructed.
    return provideFeaturedContentServices(module, providerProvider.get());
  }

  public static PublicationsModule_ProvideFeaturedContentServicesFactory create(
      PublicationsModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    return new PublicationsModule_ProvideFeaturedContentServicesFactory(module, providerProvider);
  }

  public static FeaturedContentServices provideFeaturedContentServices(
      PublicationsModule instance,
      OnlineServicesRetrofitProvider provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideFeaturedContentServices(provider));
  }
}
