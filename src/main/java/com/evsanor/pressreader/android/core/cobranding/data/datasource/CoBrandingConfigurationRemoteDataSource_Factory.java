/*
 * Makes CoBrandingConfigurationRemoteDataSource instances from two Providers: one for the
 * CoBrandingConfigurationServices API and one for the OnlineServicesAccessTokenProvider. get()
 * asks both providers each time and forwards the results to newInstance, which calls the
 * constructor. Nothing is cached here, so each get() returns a fresh data source. Reuse across
 * callers depends on whatever holds this factory, since the ScopeMetadata records no scope.
 */
package com.evsanor.pressreader.android.core.cobranding.data.datasource;

import com.evsanor.pressreader.android.core.cobranding.data.api.CoBrandingConfigurationServices;
import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;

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
public final class CoBrandingConfigurationRemoteDataSource_Factory implements Factory<CoBrandingConfigurationRemoteDataSource> {
  private final Provider<CoBrandingConfigurationServices> coBrandingConfigurationServicesProvider;

  // Field and constructor parameter share this name, so the constructor's this-qualified
  // assignment is what keeps the field from being left null.
  private final Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider;

  @Override
  public CoBrandingConfigurationRemoteDataSource get() {
    return newInstance(coBrandingConfigurationServicesProvider.get(), onlineServicesAccessTokenProvider.get());
  }

  // Stores the providers without calling them. Dependency lookups are deferred until get(), and a
  // null provider only shows up there.
  public CoBrandingConfigurationRemoteDataSource_Factory(
      Provider<CoBrandingConfigurationServices> coBrandingConfigurationServicesProvider,
      Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider) {
    this.coBrandingConfigurationServicesProvider = coBrandingConfigurationServicesProvider;
    this.onlineServicesAccessTokenProvider = onlineServicesAccessTokenProvider;
  }

  public static CoBrandingConfigurationRemoteDataSource_Factory create(
      Provider<CoBrandingConfigurationServices> coBrandingConfigurationServicesProvider,
      Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider) {
    return new CoBrandingConfigurationRemoteDataSource_Factory(coBrandingConfigurationServicesProvider, onlineServicesAccessTokenProvider);
  }

  // Builds a data source from ready objects, without touching any Provider.
  public static CoBrandingConfigurationRemoteDataSource newInstance(
      CoBrandingConfigurationServices coBrandingConfigurationServices,
      OnlineServicesAccessTokenProvider onlineServicesAccessTokenProvider) {
    return new CoBrandingConfigurationRemoteDataSource(coBrandingConfigurationServices, onlineServicesAccessTokenProvider);
  }
}
