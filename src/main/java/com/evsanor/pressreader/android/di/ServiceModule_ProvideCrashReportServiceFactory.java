/*
 * Supplies the CrashReportService by taking a FabricCrashReportService from its provider and
 * letting the module return it as the interface type. The get() and static paths both end in the
 * same module call, which must not return null.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.crashreporting.CrashReportService;
import com.evsanor.pressreader.android.core.crashreporting.FabricCrashReportService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here; this class keeps no instance itself, so every get()
 * asks the provider and the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideCrashReportServiceFactory implements Factory<CrashReportService> {
  private final ServiceModule module;

  // Supplies the concrete service that the module receives, and it is called once per get().
  private final Provider<FabricCrashReportService> serviceProvider;

  public ServiceModule_ProvideCrashReportServiceFactory(ServiceModule module,
      Provider<FabricCrashReportService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CrashReportService get() {
    return provideCrashReportService(module, serviceProvider.get());
  }

  public static ServiceModule_ProvideCrashReportServiceFactory create(ServiceModule module,
      Provider<FabricCrashReportService> serviceProvider) {
    return new ServiceModule_ProvideCrashReportServiceFactory(module, serviceProvider);
  }

  public static CrashReportService provideCrashReportService(ServiceModule instance,
      FabricCrashReportService service) {
    // Throws NullPointerException if provideCrashReportService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCrashReportService(service));
  }
}
