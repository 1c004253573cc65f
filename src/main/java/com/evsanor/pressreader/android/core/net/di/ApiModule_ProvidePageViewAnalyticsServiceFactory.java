/*
 * Provides PageViewAnalyticsService by resolving an OnlineServicesRetrofitProvider and handing it,
 * with the stored ApiModule, to the module's providePageViewAnalyticsService method through a
 * static helper. The helper rejects a null result, and because the factory keeps no result, every
 * get() call goes back to the module.
 */
package com.evsanor.pressreader.android.core.net.di;

import com.evsanor.pressreader.android.core.net.api.PageViewAnalyticsService;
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
public final class ApiModule_ProvidePageViewAnalyticsServiceFactory implements Factory<PageViewAnalyticsService> {
  // Fixed at construction, and create() and the public constructor are equivalent ways to set it.
  private final ApiModule module;

  private final Provider<OnlineServicesRetrofitProvider> providerProvider;

  public ApiModule_ProvidePageViewAnalyticsServiceFactory(ApiModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PageViewAnalyticsService get() {
    return providePageViewAnalyticsService(module, providerProvider.get());
  }

  public static ApiModule_ProvidePageViewAnalyticsServiceFactory create(ApiModule module,
      Provider<OnlineServicesRetrofitProvider> providerProvider) {
    return new ApiModule_ProvidePageViewAnalyticsServiceFactory(module, providerProvider);
  }

  public static PageViewAnalyticsService providePageViewAnalyticsService(ApiModule instance,
      OnlineServicesRetrofitProvider provider) {
    // Throws a NullPointerException if the module method returns null, so no null service reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providePageViewAnalyticsService(provider));
  }
}
