/*
 * Produces the ServiceMapper that the DqRequestHelper factory needs, by passing a Context from the
 * stored provider to ServiceModule.provideServiceMapper. The context is resolved only when get()
 * runs. The factory stores nothing else, so each call runs the module method again.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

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
public final class ServiceModule_ProvideServiceMapperFactory implements Factory<ServiceMapper> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideServiceMapperFactory(ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceMapper get() {
    return provideServiceMapper(module, contextProvider.get());
  }

  public static ServiceModule_ProvideServiceMapperFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new ServiceModule_ProvideServiceMapperFactory(module, contextProvider);
  }

  public static ServiceMapper provideServiceMapper(ServiceModule instance, Context context) {
    // Fails with a NullPointerException if the module yields a null mapper.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceMapper(context));
  }
}
