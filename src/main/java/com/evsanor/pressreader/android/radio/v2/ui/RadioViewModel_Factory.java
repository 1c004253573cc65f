/*
 * Builds RadioViewModel instances from three providers: service connection, service manager and
 * reading-map helper. get() asks each provider for a value on every call and passes them to
 * newInstance, so each call yields a new view model. create wraps the providers into a factory,
 * and newInstance can be used directly when the dependencies are already in hand.
 */
package com.evsanor.pressreader.android.radio.v2.ui;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper;
import com.evsanor.pressreader.android.radio.v2.service.RadioServiceConnection;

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
public final class RadioViewModel_Factory implements Factory<RadioViewModel> {
  private final Provider<RadioServiceConnection> serviceConnectionProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<ReadingMapHelper> readingMapHelperProvider;

  public RadioViewModel_Factory(Provider<RadioServiceConnection> serviceConnectionProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<ReadingMapHelper> readingMapHelperProvider) {
    this.serviceConnectionProvider = serviceConnectionProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.readingMapHelperProvider = readingMapHelperProvider;
  }

  @Override
  public RadioViewModel get() {
    // Arguments are fetched in constructor order; reordering them here would pass a value to the
    // wrong constructor parameter only if the types matched, since the types differ the compiler
    // guards this.
    return newInstance(serviceConnectionProvider.get(), serviceManagerProvider.get(), readingMapHelperProvider.get());
  }

  public static RadioViewModel_Factory create(
      Provider<RadioServiceConnection> serviceConnectionProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<ReadingMapHelper> readingMapHelperProvider) {
    return new RadioViewModel_Factory(serviceConnectionProvider, serviceManagerProvider, readingMapHelperProvider);
  }

  // Performs no work beyond the constructor call, so any checks on the arguments happen inside
  // RadioViewModel.
  public static RadioViewModel newInstance(RadioServiceConnection serviceConnection,
      ServiceManager serviceManager, ReadingMapHelper readingMapHelper) {
    return new RadioViewModel(serviceConnection, serviceManager, readingMapHelper);
  }
}
