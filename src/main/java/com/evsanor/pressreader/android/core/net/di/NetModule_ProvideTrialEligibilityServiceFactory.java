/*
 * Supplies TrialEligibilityService by passing a ServiceManager from the injected provider to
 * NetModule's provides method and null-checking the result. get() resolves the ServiceManager on
 * each call, and the factory holds no service of its own.
 */
package com.evsanor.pressreader.android.core.net.di;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.net.TrialEligibilityService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks this binding as unscoped, unlike the Singleton bindings in the other
 * factories.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class NetModule_ProvideTrialEligibilityServiceFactory implements Factory<TrialEligibilityService> {
  private final NetModule module;

  private final Provider<ServiceManager> serviceManagerProvider;

  public NetModule_ProvideTrialEligibilityServiceFactory(NetModule module,
      Provider<ServiceManager> serviceManagerProvider) {
    this.module = module;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public TrialEligibilityService get() {
    return provideTrialEligibilityService(module, serviceManagerProvider.get());
  }

  public static NetModule_ProvideTrialEligibilityServiceFactory create(NetModule module,
      Provider<ServiceManager> serviceManagerProvider) {
    return new NetModule_ProvideTrialEligibilityServiceFactory(module, serviceManagerProvider);
  }

  public static TrialEligibilityService provideTrialEligibilityService(NetModule instance,
      ServiceManager serviceManager) {
    // A null result from provideTrialEligibilityService makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrialEligibilityService(serviceManager));
  }
}
