/*
 * Dagger-generated injector that fills the two @Inject fields of Session. injectMembers takes the
 * settings first and then the analytics tracker, and assigns each one through a static helper. The
 * helpers write the package-private fields directly, which works because the injector is in the
 * same package as Session.
 */
package com.evsanor.pressreader.android.core;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.UserSettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Session_MembersInjector implements MembersInjector<Session> {
  // Providers are held, so a value is fetched each time injectMembers runs.
  private final Provider<UserSettings> mSettingsProvider;

  private final Provider<AnalyticsService> mAnalyticsTrackerProvider;

  public Session_MembersInjector(Provider<UserSettings> mSettingsProvider,
      Provider<AnalyticsService> mAnalyticsTrackerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
  }

  // Returns the injector typed as the MembersInjector interface.
  public static MembersInjector<Session> create(Provider<UserSettings> mSettingsProvider,
      Provider<AnalyticsService> mAnalyticsTrackerProvider) {
    return new Session_MembersInjector(mSettingsProvider, mAnalyticsTrackerProvider);
  }

  @Override
  public void injectMembers(Session instance) {
    // Settings are injected before the tracker; neither helper reads the other field.
    injectMSettings(instance, mSettingsProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
  }

  // The annotation names the exact field this helper writes.
  @InjectedFieldSignature("com.evsanor.pressreader.android.core.Session.mAnalyticsTracker")
  public static void injectMAnalyticsTracker(Session instance,
      AnalyticsService mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.core.Session.mSettings")
  public static void injectMSettings(Session instance, UserSettings mSettings) {
    instance.mSettings = mSettings;
  }
}
