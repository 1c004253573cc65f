/*
 * Supplies OfflineActionsDataProvider instances to Dagger. create returns one shared factory, and
 * get builds a new provider on every call, so singleton scoping is left to the component.
 */
package com.evsanor.pressreader.android.reading.nativeflow.offline;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OfflineActionsDataProvider_Factory implements Factory<OfflineActionsDataProvider> {
  @Override
  public OfflineActionsDataProvider get() {
    return newInstance();
  }

  public static OfflineActionsDataProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OfflineActionsDataProvider newInstance() {
    return new OfflineActionsDataProvider();
  }

  /**
   * Lazy holder: the shared factory is built on first use of create.
   */
  private static final class InstanceHolder {
    private static final OfflineActionsDataProvider_Factory INSTANCE = new OfflineActionsDataProvider_Factory();
  }
}
