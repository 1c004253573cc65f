/*
 * Builds `CommentDataService` by constructor injection. `get()` pulls a `ServiceManager` from the
 * provider and passes it to the constructor. Because each factory carries its own provider,
 * `create()` returns a new factory every time rather than a shared one.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dataservice;

import com.evsanor.pressreader.android.core.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentDataService_Factory implements Factory<CommentDataService> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public CommentDataService_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public CommentDataService get() {
    // Each `get()` queries the provider and constructs a new service; the factory holds no
    // instance.
    return newInstance(serviceManagerProvider.get());
  }

  public static CommentDataService_Factory create(Provider<ServiceManager> serviceManagerProvider) {
    return new CommentDataService_Factory(serviceManagerProvider);
  }

  // Plain construction with an explicit manager.
  public static CommentDataService newInstance(ServiceManager serviceManager) {
    return new CommentDataService(serviceManager);
  }
}
