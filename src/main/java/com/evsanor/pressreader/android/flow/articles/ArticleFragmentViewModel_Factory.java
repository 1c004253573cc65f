/*
 * Builds ArticleFragmentViewModel instances for Dagger from five providers: configuration, service
 * manager, analytics, advertisement framework and auto-translation repository. get pulls one value
 * from each provider and passes them to newInstance, which calls the view model's constructor.
 * create and the public constructor only store the providers. No state is shared between calls
 * apart from the providers themselves.
 */
package com.evsanor.pressreader.android.flow.articles;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleFragmentViewModel_Factory implements Factory<ArticleFragmentViewModel> {
  /**
   * There is one provider for each constructor argument of the view model, in the same order as
   * that constructor's parameters.
   */
  private final Provider<AppConfiguration> applicationConfigurationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AdvertisementFramework> advertisementFrameworkProvider;

  private final Provider<AutoTranslationRepository> autoTranslationRepositoryProvider;

  public ArticleFragmentViewModel_Factory(
      Provider<AppConfiguration> applicationConfigurationProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AdvertisementFramework> advertisementFrameworkProvider,
      Provider<AutoTranslationRepository> autoTranslationRepositoryProvider) {
    this.applicationConfigurationProvider = applicationConfigurationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.advertisementFrameworkProvider = advertisementFrameworkProvider;
    this.autoTranslationRepositoryProvider = autoTranslationRepositoryProvider;
  }

  @Override
  public ArticleFragmentViewModel get() {
    // Each call asks every provider anew and constructs a new view model. Calling get twice yields
    // two distinct view models even when the providers return the same dependencies.
    return newInstance(applicationConfigurationProvider.get(), serviceManagerProvider.get(), analyticsServiceProvider.get(), advertisementFrameworkProvider.get(), autoTranslationRepositoryProvider.get());
  }

  public static ArticleFragmentViewModel_Factory create(
      Provider<AppConfiguration> applicationConfigurationProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AdvertisementFramework> advertisementFrameworkProvider,
      Provider<AutoTranslationRepository> autoTranslationRepositoryProvider) {
    // This static entry point is equivalent to the constructor and does no validation, so a null
    // provider only fails later, when get dereferences it.
    return new ArticleFragmentViewModel_Factory(applicationConfigurationProvider, serviceManagerProvider, analyticsServiceProvider, advertisementFrameworkProvider, autoTranslationRepositoryProvider);
  }

  public static ArticleFragmentViewModel newInstance(AppConfiguration applicationConfiguration,
      ServiceManager serviceManager, AnalyticsService analyticsService,
      AdvertisementFramework advertisementFramework,
      AutoTranslationRepository autoTranslationRepository) {
    // Lets callers build the view model directly from ready values without any provider. The
    // argument order matches the constructor exactly.
    return new ArticleFragmentViewModel(applicationConfiguration, serviceManager, analyticsService, advertisementFramework, autoTranslationRepository);
  }
}
