/*
 * Builds OnlineServicesRetrofitProvider objects from three injected dependencies: GeneralInfo, an
 * Android Context and a Gson instance. The providers are stored as given and read only inside
 * get(). The values are fetched there in constructor order and handed to newInstance.
 */
package com.evsanor.pressreader.android.core.net.provider;

import android.content.Context;
import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnlineServicesRetrofitProvider_Factory implements Factory<OnlineServicesRetrofitProvider> {
  private final Provider<GeneralInfo> generalInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public OnlineServicesRetrofitProvider_Factory(Provider<GeneralInfo> generalInfoProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.generalInfoProvider = generalInfoProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OnlineServicesRetrofitProvider get() {
    // Nothing is scoped or cached, so every call resolves all three providers again and constructs
    // a new OnlineServicesRetrofitProvider. Which Context comes back depends on the binding behind
    // contextProvider.
    return newInstance(generalInfoProvider.get(), contextProvider.get(), gsonProvider.get());
  }

  public static OnlineServicesRetrofitProvider_Factory create(Provider<GeneralInfo> generalInfoProvider, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new OnlineServicesRetrofitProvider_Factory(generalInfoProvider, contextProvider, gsonProvider);
  }

  public static OnlineServicesRetrofitProvider newInstance(GeneralInfo generalInfo, Context context, Gson gson) {
    return new OnlineServicesRetrofitProvider(generalInfo, context, gson);
  }
}
