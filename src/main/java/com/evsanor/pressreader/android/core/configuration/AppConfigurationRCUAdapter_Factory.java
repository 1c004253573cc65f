/*
 * Builds AppConfigurationRCUAdapter from three Providers: an Android Context, an AppConfiguration
 * and an AppConfigurationRCURepository. get() resolves them in that order and passes them to
 * newInstance.
 */
package com.evsanor.pressreader.android.core.configuration;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the javax.inject.Singleton scope for this binding. get() below still builds a new
 * adapter on every call, so any single shared instance has to come from whatever holds this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppConfigurationRCUAdapter_Factory implements Factory<AppConfigurationRCUAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<AppConfigurationRCURepository> repoProvider;

  @Override
  public AppConfigurationRCUAdapter get() {
    // Context is resolved first, then AppConfiguration, then the repository, following Java's
    // left-to-right argument evaluation.
    return newInstance(contextProvider.get(), appConfigurationProvider.get(), repoProvider.get());
  }

  public AppConfigurationRCUAdapter_Factory(Provider<Context> contextProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AppConfigurationRCURepository> repoProvider) {
    this.contextProvider = contextProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.repoProvider = repoProvider;
  }

  public static AppConfigurationRCUAdapter_Factory create(Provider<Context> contextProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<AppConfigurationRCURepository> repoProvider) {
    return new AppConfigurationRCUAdapter_Factory(contextProvider, appConfigurationProvider, repoProvider);
  }

  // Takes already-built objects and calls the adapter constructor with them in the same order.
  public static AppConfigurationRCUAdapter newInstance(Context context,
      AppConfiguration appConfiguration, AppConfigurationRCURepository repo) {
    return new AppConfigurationRCUAdapter(context, appConfiguration, repo);
  }
}
