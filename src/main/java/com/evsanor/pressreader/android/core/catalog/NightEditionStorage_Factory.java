/*
 * Builds NightEditionStorage objects for Dagger from a Context and a Gson. Both are fetched from
 * their providers when get() runs, not when the factory is made. create() and the constructor only
 * hold the providers, and newInstance() does the construction for callers that already have both
 * values.
 */
package com.evsanor.pressreader.android.core.catalog;

import android.content.Context;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is named here, so each get() builds a new storage and nothing is reused across calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NightEditionStorage_Factory implements Factory<NightEditionStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public NightEditionStorage_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NightEditionStorage get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static NightEditionStorage_Factory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new NightEditionStorage_Factory(contextProvider, gsonProvider);
  }

  public static NightEditionStorage newInstance(Context context, Gson gson) {
    return new NightEditionStorage(context, gson);
  }
}
