/*
 * Creates FeaturedContentServices by passing an OnlineServicesRetrofitProvider to the module's
 * provideFeaturedContentServices. The factory stores the module and a provider of that retrofit
 * provider. get() unwraps the provider and delegates to the static method, which performs the
 * module call and the null check.
 */
package com.evsanor.pressreader.android.oem.di;

import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;
import com.evsanor.pressreader.android.v3.featured.data.api.FeaturedContentServices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OemPublicationsModule_ProvideFeaturedContentServicesFactory implements Factory<FeaturedContentServices> {
  private final OemPublicationsModule module;

  /**
   * A provider of an OnlineServicesRetrofitProvider: get() on it yields the object the module
   * builds from, not the services themselves.
   */
  private final Provider<OnlineServicesRetrofitProvider> onlineServicesRetrofitProviderProvider;

  public OemPublicationsModule_ProvideFeaturedContentServicesFactory(
      OemPublicationsModule module,
      Provider<OnlineServicesRetrofitProvider> onlineServicesRetrofitProviderProvider) {
    this.module = module;
    this.onlineServicesRetrofitProviderProvider = onlineServicesRetrofitProviderProvider;
  }

  @Override
  public FeaturedContentServices get() {
    // The retrofit provider is fetched anew on every call, and the module is asked again each
    // time.
    return provideFeaturedContentServices(module, onlineServicesRetrofitProviderProvider.get());
  }

  public static OemPublicationsModule_ProvideFeaturedContentServicesFactory create(
      OemPublicationsModule module,
      Provider<OnlineServicesRetrofitProvider> onlineServicesRetrofitProviderProvider) {
    return new OemPublicationsModule_ProvideFeaturedContentServicesFactory(module, onlineServicesRetrofitProviderProvider);
  }

  public static FeaturedContentServices provideFeaturedContentServices(OemPublicationsModule instance,
      OnlineServicesRetrofitProvider onlineServicesRetrofitProvider) {
    // Any null result from the module becomes a NullPointerException here, so the services object
    // handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeaturedContentServices(onlineServicesRetrofitProvider));
  }
}
