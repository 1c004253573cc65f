/*
 * Creates AppDeviceConfigurationJson from a Context supplied by a Provider. Every get() constructs
 * a new one.
 */
package com.evsanor.pressreader.android.core.configuration;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ScopeMetadata names no scope here, unlike the Singleton-marked factories, so the binding is
 * unscoped. Each injection point is expected to get its own instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppDeviceConfigurationJson_Factory implements Factory<AppDeviceConfigurationJson> {
  private final Provider<Context> contextProvider;

  @Override
  public AppDeviceConfigurationJson get() {
    return newInstance(contextProvider.get());
  }

  public AppDeviceConfigurationJson_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppDeviceConfigurationJson_Factory create(Provider<Context> contextProvider) {
    return new AppDeviceConfigurationJson_Factory(contextProvider);
  }

  // Constructs the object from a given Context without using any provider.
  public static AppDeviceConfigurationJson newInstance(Context context) {
    return new AppDeviceConfigurationJson(context);
  }
}
