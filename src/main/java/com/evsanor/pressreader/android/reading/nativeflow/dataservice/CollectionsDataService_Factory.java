/*
 * Supplies `CollectionsDataService` through its no-argument constructor for Dagger, and `create()`
 * hands out one shared factory. The factory keeps no service: each `get()` constructs a new one,
 * and each new service registers another `ServiceAdded` subscription.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dataservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionsDataService_Factory implements Factory<CollectionsDataService> {
  @Override
  public CollectionsDataService get() {
    return newInstance();
  }

  public static CollectionsDataService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CollectionsDataService newInstance() {
    return new CollectionsDataService();
  }

  // Holder idiom: class initialisation creates `INSTANCE` once, on the first `create()` call.
  private static final class InstanceHolder {
    private static final CollectionsDataService_Factory INSTANCE = new CollectionsDataService_Factory();
  }
}
