/*
 * Dagger factory for AnalyticTrackerService, which is built from a Context. get() fetches the
 * context from its provider and passes it to newInstance. A component uses the static create and
 * newInstance to make the factory or the service.
 */
package com.evsanor.pressreader.android.core.analytics.customprofiles;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here; the factory itself builds a new service on every
 * get(), and keeping a single one is up to the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticTrackerService_Factory implements Factory<AnalyticTrackerService> {
  private final Provider<Context> contextProvider;

  public AnalyticTrackerService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticTrackerService get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticTrackerService_Factory create(Provider<Context> contextProvider) {
    return new AnalyticTrackerService_Factory(contextProvider);
  }

  public static AnalyticTrackerService newInstance(Context context) {
    return new AnalyticTrackerService(context);
  }
}
