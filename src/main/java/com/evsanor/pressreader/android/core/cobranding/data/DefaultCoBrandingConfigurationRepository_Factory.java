/*
 * Builds DefaultCoBrandingConfigurationRepository objects for Dagger. The component passes two
 * Providers to create or to the constructor. Each get() pulls a HotzoneController and a
 * CoBrandingConfigurationRemoteDataSource from them and hands both to newInstance. The factory
 * keeps no built object, so every get() makes a new repository and repeats both lookups.
 */
package com.evsanor.pressreader.android.core.cobranding.data;

import com.evsanor.pressreader.android.core.cobranding.data.datasource.CoBrandingConfigurationRemoteDataSource;
import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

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
public final class DefaultCoBrandingConfigurationRepository_Factory implements Factory<DefaultCoBrandingConfigurationRepository> {
  // Looked up before the data source provider on each get(), because Java evaluates call arguments
  // left to right.
  private final Provider<HotzoneController> hotzoneControllerProvider;

  private final Provider<CoBrandingConfigurationRemoteDataSource> coBrandingConfigurationRemoteProvider;

  @Override
  public DefaultCoBrandingConfigurationRepository get() {
    return newInstance(hotzoneControllerProvider.get(), coBrandingConfigurationRemoteProvider.get());
  }

  // Stores the providers without null checks, so a null provider only fails, with a
  // NullPointerException, once get() runs.
  public DefaultCoBrandingConfigurationRepository_Factory(Provider<HotzoneController> hotzoneControllerProvider,
      Provider<CoBrandingConfigurationRemoteDataSource> coBrandingConfigurationRemoteProvider) {
    this.hotzoneControllerProvider = hotzoneControllerProvider;
    this.coBrandingConfigurationRemoteProvider = coBrandingConfigurationRemoteProvider;
  }

  public static DefaultCoBrandingConfigurationRepository_Factory create(
      Provider<HotzoneController> hotzoneControllerProvider,
      Provider<CoBrandingConfigurationRemoteDataSource> coBrandingConfigurationRemoteProvider) {
    return new DefaultCoBrandingConfigurationRepository_Factory(hotzoneControllerProvider, coBrandingConfigurationRemoteProvider);
  }

  // Skips the providers entirely, so callers that already hold both dependencies can build a
  // repository directly.
  public static DefaultCoBrandingConfigurationRepository newInstance(HotzoneController hotzoneController,
      CoBrandingConfigurationRemoteDataSource coBrandingConfigurationRemote) {
    return new DefaultCoBrandingConfigurationRepository(hotzoneController, coBrandingConfigurationRemote);
  }
}
