/*
 * Exposes catalog.api.PublicationApi by passing an OnlineServicesRetrofitProvider to
 * PublicationsModule.provideFavouritesServices, so the API object is whatever the module builds
 * from that provider.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import catalog.api.PublicationApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsModule_ProvideFavouritesServicesFactory implements Factory<PublicationApi> {
  private final PublicationsModule module;

  /**
   * Holds the Provider of the OnlineServicesRetrofitProvider, which is why the name repeats; it is
   * called only inside get().
   */
  private final Provider<OnlineServicesRetrofitProvider> providerProvider;

  public PublicationsModule_ProvideFavouritesServicesFactory(PublicationsModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PublicationApi get() {
    // No API object is kept here, so every call resolves the Retrofit provider and asks the module
    // again.
    return provideFavouritesServices(module, providerProvider.get());
  }

  public static PublicationsModule_ProvideFavouritesServicesFactory create(
      PublicationsModule module, Provider<OnlineServicesRetrofitProvider> providerProvider) {
    return new PublicationsModule_ProvideFavouritesServicesFactory(module, providerProvider);
  }

  public static PublicationApi provideFavouritesServices(PublicationsModule instance,
      OnlineServicesRetrofitProvider provider) {
    // A null API from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFavouritesServices(provider));
  }
}
