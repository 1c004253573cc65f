/*
 * Supplies `SocialDataService` through its no-argument constructor. `create()` returns one shared
 * factory, while `get()` builds a new service on every call.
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
public final class SocialDataService_Factory implements Factory<SocialDataService> {
  @Override
  public SocialDataService get() {
    return newInstance();
  }

  public static SocialDataService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialDataService newInstance() {
    return new SocialDataService();
  }

  // Created once, on first use of `create()`, through class initialisation.
  private static final class InstanceHolder {
    private static final SocialDataService_Factory INSTANCE = new SocialDataService_Factory();
  }
}
