/*
 * Supplies a SubscriptionRepository built by ServiceModule.provideSubscriptionRepository from a
 * Context and a ServiceManager. Both providers are kept unresolved until get(), which fetches the
 * context first and then the service manager. If fetching the context throws, the service manager
 * is never requested. The static provide method lets a caller pass already resolved values and
 * skip the providers.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.repository.SubscriptionRepository;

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
    "rawtypes"
})
public final class ServiceModule_ProvideSubscriptionRepositoryFactory implements Factory<SubscriptionRepository> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public ServiceModule_ProvideSubscriptionRepositoryFactory(ServiceModule module,
      Provider<Context> contextProvider, Provider<ServiceManager> serviceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Resolves both dependencies and calls the module anew on every call, since this class holds
    // no repository despite the Singleton annotation.
    return provideSubscriptionRepository(module, contextProvider.get(), serviceManagerProvider.get());
  }

  public static ServiceModule_ProvideSubscriptionRepositoryFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<ServiceManager> serviceManagerProvider) {
    return new ServiceModule_ProvideSubscriptionRepositoryFactory(module, contextProvider, serviceManagerProvider);
  }

  public static SubscriptionRepository provideSubscriptionRepository(ServiceModule instance,
      Context context, ServiceManager serviceManager) {
    // Converts a null repository from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionRepository(context, serviceManager));
  }
}
