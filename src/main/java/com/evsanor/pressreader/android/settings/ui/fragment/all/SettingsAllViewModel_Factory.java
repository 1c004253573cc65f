/*
 * Builds SettingsAllViewModel instances from four providers: settings, analytics, hotzone and
 * debug. get resolves each provider and passes the results to newInstance, which calls the view
 * model constructor in that fixed argument order. create wraps the providers in a new factory.
 * newInstance can be called directly when the dependencies are already at hand.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.all;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.settings.repository.DebugRepository;
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository;
import com.evsanor.pressreader.android.settings.repository.SettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsAllViewModel_Factory implements Factory<SettingsAllViewModel> {
  /**
   * The providers are kept unresolved, so each get asks them again. Whether that returns the same
   * objects depends on how the bindings are scoped.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<HotzoneRepository> hotzoneRepositoryProvider;

  private final Provider<DebugRepository> debugRepositoryProvider;

  public SettingsAllViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<HotzoneRepository> hotzoneRepositoryProvider,
      Provider<DebugRepository> debugRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.hotzoneRepositoryProvider = hotzoneRepositoryProvider;
    this.debugRepositoryProvider = debugRepositoryProvider;
  }

  @Override
  public SettingsAllViewModel get() {
    // Java evaluates arguments left to right, so the settings repository is fetched first and the
    // debug repository last. Every call builds a new SettingsAllViewModel through newInstance.
    return newInstance(settingsRepositoryProvider.get(), analyticsServiceProvider.get(), hotzoneRepositoryProvider.get(), debugRepositoryProvider.get());
  }

  public static SettingsAllViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<HotzoneRepository> hotzoneRepositoryProvider,
      Provider<DebugRepository> debugRepositoryProvider) {
    return new SettingsAllViewModel_Factory(settingsRepositoryProvider, analyticsServiceProvider, hotzoneRepositoryProvider, debugRepositoryProvider);
  }

  /**
   * Calls the constructor directly with no checks, so a null argument reaches the view model
   * unchanged.
   */
  public static SettingsAllViewModel newInstance(SettingsRepository settingsRepository,
      AnalyticsService analyticsService, HotzoneRepository hotzoneRepository,
      DebugRepository debugRepository) {
    return new SettingsAllViewModel(settingsRepository, analyticsService, hotzoneRepository, debugRepository);
  }
}
