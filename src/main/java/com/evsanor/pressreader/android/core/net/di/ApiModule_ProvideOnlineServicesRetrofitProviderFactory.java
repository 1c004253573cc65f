/*
 * Builds the OnlineServicesRetrofitProvider binding from three injected values, an Android
 * Context, GeneralInfo and Gson, plus the ApiModule that owns the provides method. get() resolves
 * all three providers, then the static helper passes them to the module and rejects a null result.
 * The dependencies are fetched on each call, so none is read until something asks for the Retrofit
 * provider.
 */
package com.evsanor.pressreader.android.core.net.di;

import android.content.Context;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider;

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
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class ApiModule_ProvideOnlineServicesRetrofitProviderFactory implements Factory<OnlineServicesRetrofitProvider> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvideOnlineServicesRetrofitProviderFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<GeneralInfo> generalInfoProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.generalInfoProvider = generalInfoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OnlineServicesRetrofitProvider get() {
    // Arguments are evaluated left to right, so Context is resolved first, then GeneralInfo, then
    // Gson, and an exception from one provider stops the later ones from being queried.
    return provideOnlineServicesRetrofitProvider(module, contextProvider.get(), generalInfoProvider.get(), gsonProvider.get());
  }

  public static ApiModule_ProvideOnlineServicesRetrofitProviderFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<GeneralInfo> generalInfoProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvideOnlineServicesRetrofitProviderFactory(module, contextProvider, generalInfoProvider, gsonProvider);
  }

  public static OnlineServicesRetrofitProvider provideOnlineServicesRetrofitProvider(
      ApiModule instance, Context context, GeneralInfo generalInfo, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineServicesRetrofitProvider(context, generalInfo, gson));
  }
}
