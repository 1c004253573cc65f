/*
 * Dagger factory that builds DataProviderViewModel with its no-argument constructor. It needs no
 * dependencies, so one shared factory instance serves every caller.
 */
package com.evsanor.pressreader.android.flow.dataprovider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataProviderViewModel_Factory implements Factory<DataProviderViewModel> {
  @Override
  public DataProviderViewModel get() {
    // Only the factory is shared; each get builds a new view model.
    return newInstance();
  }

  public static DataProviderViewModel_Factory create() {
    // The holder class creates the singleton lazily on first use and relies on class
    // initialization for thread safety.
    return InstanceHolder.INSTANCE;
  }

  public static DataProviderViewModel newInstance() {
    return new DataProviderViewModel();
  }

  private static final class InstanceHolder {
    private static final DataProviderViewModel_Factory INSTANCE = new DataProviderViewModel_Factory();
  }
}
