/*
 * Builds NightEditionRepository objects for Dagger. get() takes a NightEditionStorage from the
 * held provider and passes it to newInstance(). Callers that already have a storage can call
 * newInstance() directly. The singleton scope metadata marks the binding, but this factory caches
 * nothing itself.
 */
package com.evsanor.pressreader.android.core.catalog;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NightEditionRepository_Factory implements Factory<NightEditionRepository> {
  private final Provider<NightEditionStorage> storageProvider;

  public NightEditionRepository_Factory(Provider<NightEditionStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public NightEditionRepository get() {
    // The storage is requested anew on each call, so whether repositories share one storage
    // depends on how the storage provider is scoped.
    return newInstance(storageProvider.get());
  }

  public static NightEditionRepository_Factory create(Provider<NightEditionStorage> storageProvider) {
    return new NightEditionRepository_Factory(storageProvider);
  }

  public static NightEditionRepository newInstance(NightEditionStorage storage) {
    return new NightEditionRepository(storage);
  }
}
