/*
 * Builds ReviewPrompter objects for Dagger from three providers held by the factory. Each get()
 * resolves the Context and AppSettings at once but passes RemoteConfig as a Lazy, so the remote
 * configuration is requested only when the prompter first reads it.
 */
package ch.welvalia.internal.review;

import android.content.Context;

import ch.welvalia.data.settings.AppSettings;
import ch.welvalia.internal.remoteconfig.RemoteConfig;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.review.ReviewPrompter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelvaLiaAppReview_Factory implements Factory<ReviewPrompter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public WelvaLiaAppReview_Factory(Provider<Context> contextProvider,
      Provider<AppSettings> settingsProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ReviewPrompter get() {
    // DoubleCheck.lazy wraps the provider so that its first get() result is cached and reused. A
    // new wrapper is made on each call, so that cache belongs to one ReviewPrompter only.
    return newInstance(contextProvider.get(), settingsProvider.get(), DoubleCheck.lazy(remoteConfigProvider));
  }

  public static WelvaLiaAppReview_Factory create(Provider<Context> contextProvider,
      Provider<AppSettings> settingsProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new WelvaLiaAppReview_Factory(contextProvider, settingsProvider, remoteConfigProvider);
  }

  // Static entry that bypasses the providers, for callers that already hold resolved dependencies.
  public static ReviewPrompter newInstance(Context context, AppSettings settings,
      Lazy<RemoteConfig> remoteConfig) {
    return new ReviewPrompter(context, settings, remoteConfig);
  }
}
