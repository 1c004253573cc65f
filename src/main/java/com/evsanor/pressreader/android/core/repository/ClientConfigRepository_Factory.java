/*
 * Dagger factory for ClientConfigRepository that holds providers for a Context and a
 * ServiceManager. get() resolves both providers and passes them to newInstance. The static create
 * and newInstance let callers build the factory, or the repository directly, without going through
 * the providers.
 */
package com.evsanor.pressreader.android.core.repository;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientConfigRepository_Factory implements Factory<ClientConfigRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public ClientConfigRepository_Factory(Provider<Context> contextProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public ClientConfigRepository get() {
    // Each call resolves both providers again and builds a new repository. Reuse under the
    // singleton scope metadata has to come from whatever wraps this factory.
    return newInstance(contextProvider.get(), serviceManagerProvider.get());
  }

  public static ClientConfigRepository_Factory create(Provider<Context> contextProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new ClientConfigRepository_Factory(contextProvider, serviceManagerProvider);
  }

  public static ClientConfigRepository newInstance(Context context,
      ServiceManager serviceManager) {
    // The arguments are passed in the repository constructor's own order: context first, then
    // serviceManager.
    return new ClientConfigRepository(context, serviceManager);
  }
}
