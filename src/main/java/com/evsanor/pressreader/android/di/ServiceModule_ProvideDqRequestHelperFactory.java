/*
 * Builds a DqRequestHelper from a Context, a GeneralAppInfo and a ServiceMapper, which the
 * ServiceMapper and GeneralAppInfo factories in this package also supply. The three providers are
 * stored untouched by the constructor and by create, and are resolved only inside get(). Their
 * values are then passed through the static provideDqRequestHelper to the module. The static
 * method can also be called directly with values the caller already holds, skipping the providers.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.evsanor.pressreader.android.network.config.GeneralAppInfo;
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper;
import com.evsanor.pressreader.android.network.requesthelper.ServiceMapper;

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
public final class ServiceModule_ProvideDqRequestHelperFactory implements Factory<DqRequestHelper> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GeneralAppInfo> generalAppInfoProvider;

  private final Provider<ServiceMapper> serviceMapperProvider;

  public ServiceModule_ProvideDqRequestHelperFactory(ServiceModule module,
      Provider<Context> contextProvider, Provider<GeneralAppInfo> generalAppInfoProvider,
      Provider<ServiceMapper> serviceMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.generalAppInfoProvider = generalAppInfoProvider;
    this.serviceMapperProvider = serviceMapperProvider;
  }

  @Override
  public DqRequestHelper get() {
    // Java evaluates these arguments left to right, so the context is fetched first. If any
    // provider throws, the module method never runs. Every call resolves the providers and calls
    // the module again, because nothing is cached here despite the Singleton annotation.
    return provideDqRequestHelper(module, contextProvider.get(), generalAppInfoProvider.get(), serviceMapperProvider.get());
  }

  public static ServiceModule_ProvideDqRequestHelperFactory create(ServiceModule module,
      Provider<Context> contextProvider, Provider<GeneralAppInfo> generalAppInfoProvider,
      Provider<ServiceMapper> serviceMapperProvider) {
    return new ServiceModule_ProvideDqRequestHelperFactory(module, contextProvider, generalAppInfoProvider, serviceMapperProvider);
  }

  public static DqRequestHelper provideDqRequestHelper(ServiceModule instance, Context context,
      GeneralAppInfo generalInfo, ServiceMapper serviceMapper) {
    // Turns a null result from the module into a NullPointerException instead of returning it to
    // the injector.
    return Preconditions.checkNotNullFromProvides(instance.provideDqRequestHelper(context, generalInfo, serviceMapper));
  }
}
