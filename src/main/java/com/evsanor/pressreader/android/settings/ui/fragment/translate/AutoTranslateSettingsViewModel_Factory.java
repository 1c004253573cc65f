/*
 * Builds AutoTranslateSettingsViewModel instances from an AutoTranslationRepository and an
 * AnalyticsService. get resolves the repository provider first and the analytics provider second.
 * newInstance then calls the view model constructor with them in that order. create and the
 * constructor only store the providers, so nothing is fetched until get runs, and each get returns
 * a new view model.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.translate;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.translation.AutoTranslationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutoTranslateSettingsViewModel_Factory implements Factory<AutoTranslateSettingsViewModel> {
  private final Provider<AutoTranslationRepository> autoTranslationRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AutoTranslateSettingsViewModel_Factory(
      Provider<AutoTranslationRepository> autoTranslationRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.autoTranslationRepositoryProvider = autoTranslationRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public AutoTranslateSettingsViewModel get() {
    return newInstance(autoTranslationRepositoryProvider.get(), analyticsServiceProvider.get());
  }

  public static AutoTranslateSettingsViewModel_Factory create(
      Provider<AutoTranslationRepository> autoTranslationRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AutoTranslateSettingsViewModel_Factory(autoTranslationRepositoryProvider, analyticsServiceProvider);
  }

  /**
   * Passes both arguments straight to the constructor with no null checks, for callers that
   * already hold the dependencies.
   */
  public static AutoTranslateSettingsViewModel newInstance(
      AutoTranslationRepository autoTranslationRepository, AnalyticsService analyticsService) {
    return new AutoTranslateSettingsViewModel(autoTranslationRepository, analyticsService);
  }
}
