/*
 * Provides GeneralInfo built from a Context. Each get() resolves the Context provider and
 * constructs a new GeneralInfo.
 */
package com.evsanor.pressreader.android.core.configuration;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked with Singleton scope metadata, but nothing in this class caches the result of get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeneralInfo_Factory implements Factory<GeneralInfo> {
  private final Provider<Context> contextProvider;

  @Override
  public GeneralInfo get() {
    return newInstance(contextProvider.get());
  }

  public GeneralInfo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GeneralInfo_Factory create(Provider<Context> contextProvider) {
    return new GeneralInfo_Factory(contextProvider);
  }

  // Static constructor shortcut taking the Context directly.
  public static GeneralInfo newInstance(Context context) {
    return new GeneralInfo(context);
  }
}
