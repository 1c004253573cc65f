/*
 * Builds HomeFeedViewModel instances for Dagger from three providers: app configuration, user
 * settings and analytics service. Each get call takes one value from every provider and passes the
 * three to newInstance, which calls the view model's constructor. create wires the providers in.
 * newInstance lets a caller that already holds the three dependencies build a view model without
 * any providers.
 */
package com.evsanor.pressreader.android.flow.homefeed;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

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
public final class HomeFeedViewModel_Factory implements Factory<HomeFeedViewModel> {
    private final Provider<AppConfiguration> appConfigurationProvider;

    private final Provider<UserSettings> userSettingsProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    public HomeFeedViewModel_Factory(Provider<AppConfiguration> appConfigurationProvider,
            Provider<UserSettings> userSettingsProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        this.appConfigurationProvider = appConfigurationProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public HomeFeedViewModel get() {
        // Nothing is cached, so every call pulls fresh values from the providers and returns a new
        // view model; any scoping is left to the providers or the caller.
        return newInstance(appConfigurationProvider.get(), userSettingsProvider.get(), analyticsServiceProvider.get());
    }

    public static HomeFeedViewModel_Factory create(
            Provider<AppConfiguration> appConfigurationProvider,
            Provider<UserSettings> userSettingsProvider,
            Provider<AnalyticsService> analyticsServiceProvider) {
        return new HomeFeedViewModel_Factory(appConfigurationProvider, userSettingsProvider, analyticsServiceProvider);
    }

    public static HomeFeedViewModel newInstance(AppConfiguration appConfiguration,
            UserSettings userSettings, AnalyticsService analyticsService) {
        // The argument order must match the view model constructor: configuration, then settings,
        // then analytics.
        return new HomeFeedViewModel(appConfiguration, userSettings, analyticsService);
    }
}
