/*
 * Dagger-generated factory that builds an ArticlesViewModel from an AnalyticsService and an
 * AdvertisementFramework. get reads both providers on every call and passes the values to
 * newInstance, so each call creates a new view model. The static create and newInstance let
 * callers build the factory, or the view model directly, without going through the generated
 * graph.
 */
package com.evsanor.pressreader.android.reading.nativeflow.articlesview;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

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
public final class ArticlesViewModel_Factory implements Factory<ArticlesViewModel> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AdvertisementFramework> advertisementFrameworkProvider;

  public ArticlesViewModel_Factory(Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AdvertisementFramework> advertisementFrameworkProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.advertisementFrameworkProvider = advertisementFrameworkProvider;
  }

  @Override
  public ArticlesViewModel get() {
    // The two values are read from their providers in constructor-argument order, analytics first.
    return newInstance(analyticsServiceProvider.get(), advertisementFrameworkProvider.get());
  }

  public static ArticlesViewModel_Factory create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AdvertisementFramework> advertisementFrameworkProvider) {
    return new ArticlesViewModel_Factory(analyticsServiceProvider, advertisementFrameworkProvider);
  }

  // Calls the view model's constructor directly with already-resolved dependencies and never
  // touches a Provider.
  public static ArticlesViewModel newInstance(AnalyticsService analyticsService,
      AdvertisementFramework advertisementFramework) {
    return new ArticlesViewModel(analyticsService, advertisementFramework);
  }
}
