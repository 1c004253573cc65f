/*
 * Supplies CoBrandingConfigurationServices by forwarding to ApiModule's matching provides method
 * with an OnlineServicesRetrofitProvider taken from the injected provider. get() resolves that
 * provider on every call and routes through the static helper, which wraps the module result in a
 * null check. No result is kept, so repeated get() calls invoke the module method each time.
 */
package com.evsanor.pressreader.android.core.net.di;

import com.evsanor.pressreader.android.core.cobranding.data.api.CoBrandingConfigurationServices;
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class ApiModule_ProvideCoBrandingConfigurationServicesFactory implements Factory<CoBrandingConfigurationServices> {
  private final ApiModule module;

  // Supplies the Retrofit provider argument and is queried inside get(), not in the constructor,
  // so this dependency is resolved only when a service is actually requested.
  private final Provider<OnlineServicesRetrofitProvider> providerProvider;

  public ApiModule_ProvideCoBrandingConfigurationServicesFactory(ApiModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CoBrandingConfigurationServices get() {
    return provideCoBrandingConfigurationServices(module, providerProvider.get());
  }

  public static ApiModule_ProvideCoBrandingConfigurationServicesFactory create(ApiModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    return new ApiModule_ProvideCoBrandingConfigurationServicesFactory(module, providerProvider);
  }

  public static CoBrandingConfigurationServices provideCoBrandingConfigurationServices(
      ApiModule instance, OnlineServicesRetrofitProvider provider) {
    // A null return from the module method ends in a NullPointerException here rather than being
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideCoBrandingConfigurationServices(provider));
  }
}
