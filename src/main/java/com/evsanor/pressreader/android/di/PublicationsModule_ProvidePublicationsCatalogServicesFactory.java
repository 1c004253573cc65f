/*
 * Produces PublicationsCatalogServices by passing an OnlineServicesRetrofitProvider, taken from
 * its Provider on each get(), to PublicationsModule.providePublicationsCatalogServices and
 * rejecting a null result. It has the same shape as the featured-content services factory and
 * differs only in the module method it calls and the type it returns.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;
import com.evsanor.pressreader.android.v3.catalog.data.api.PublicationsCatalogServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is metadata only; every get() here builds through the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PublicationsModule_ProvidePublicationsCatalogServicesFactory implements Factory<PublicationsCatalogServices> {
  private final PublicationsModule module;

  private final Provider<OnlineServicesRetrofitProvider> providerProvider;

  public PublicationsModule_ProvidePublicationsCatalogServicesFactory(
      PublicationsModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PublicationsCatalogServices get() {
    return providePublicationsCatalogServices(module, providerProvider.get());
  }

  public static PublicationsModule_ProvidePublicationsCatalogServicesFactory create(
      PublicationsModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    return new PublicationsModule_ProvidePublicationsCatalogServicesFactory(module, providerProvider);
  }

  /**
   * Can be called without a factory instance when the caller already holds both the module and the
   * retrofit provider.
   */
  public static PublicationsCatalogServices providePublicationsCatalogServices(
      PublicationsModule instance, OnlineServicesRetrofitProvider provider) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePublicationsCatalogServices(provider));
  }
}
