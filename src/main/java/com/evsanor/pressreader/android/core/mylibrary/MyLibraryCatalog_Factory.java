/*
 * A Dagger factory that builds a MyLibraryCatalog from the ServiceManager supplied by its
 * provider. get() caches nothing: each call asks the provider for a ServiceManager and constructs
 * a new catalog. create builds the factory itself, and newInstance builds a catalog straight from
 * a ServiceManager that is already at hand.
 */
package com.evsanor.pressreader.android.core.mylibrary;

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
public final class MyLibraryCatalog_Factory implements Factory<MyLibraryCatalog> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public MyLibraryCatalog_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public MyLibraryCatalog get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static MyLibraryCatalog_Factory create(Provider<ServiceManager> serviceManagerProvider) {
    return new MyLibraryCatalog_Factory(serviceManagerProvider);
  }

  public static MyLibraryCatalog newInstance(ServiceManager serviceManager) {
    return new MyLibraryCatalog(serviceManager);
  }
}
