/*
 * Dagger factory for SubscriptionRepository that keeps a Context provider and a ServiceManager
 * provider. get() resolves both and builds the repository through newInstance. create and
 * newInstance are static entry points for building the factory or the repository directly.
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
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  public SubscriptionRepository_Factory(Provider<Context> contextProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // Every call resolves the providers and constructs a new repository. Singleton reuse, as named
    // in the scope metadata, is not done by this factory.
    return newInstance(contextProvider.get(), serviceManagerProvider.get());
  }

  public static SubscriptionRepository_Factory create(Provider<Context> contextProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new SubscriptionRepository_Factory(contextProvider, serviceManagerProvider);
  }

  public static SubscriptionRepository newInstance(Context context,
      ServiceManager serviceManager) {
    // The context comes first and the service manager second, matching the repository constructor.
    return new SubscriptionRepository(context, serviceManager);
  }
}
