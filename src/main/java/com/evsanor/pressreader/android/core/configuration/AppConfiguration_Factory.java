/*
 * Supplies AppConfiguration objects built from a Context provider. Each get() fetches a Context
 * and constructs a new AppConfiguration.
 */
package com.evsanor.pressreader.android.core.configuration;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded here only as metadata. Sharing one AppConfiguration depends on the
 * component, since get() never stores what it builds.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppConfiguration_Factory implements Factory<AppConfiguration> {
  private final Provider<Context> contextProvider;

  @Override
  public AppConfiguration get() {
    return newInstance(contextProvider.get());
  }

  public AppConfiguration_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppConfiguration_Factory create(Provider<Context> contextProvider) {
    return new AppConfiguration_Factory(contextProvider);
  }

  // Direct constructor call for code that already has a Context.
  public static AppConfiguration newInstance(Context context) {
    return new AppConfiguration(context);
  }
}
