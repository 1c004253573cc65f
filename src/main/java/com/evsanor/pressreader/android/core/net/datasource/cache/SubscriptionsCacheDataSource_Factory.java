/*
 * Supplies SubscriptionsCacheDataSource objects with no dependencies: get() calls newInstance,
 * which runs the no-argument constructor and returns a new cache data source each time.
 */
package com.evsanor.pressreader.android.core.net.datasource.cache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class SubscriptionsCacheDataSource_Factory implements Factory<SubscriptionsCacheDataSource> {
  @Override
  public SubscriptionsCacheDataSource get() {
    return newInstance();
  }

  public static SubscriptionsCacheDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionsCacheDataSource newInstance() {
    return new SubscriptionsCacheDataSource();
  }

  // Keeps one factory per process, built lazily when create() first touches this holder; because
  // the factory has no fields, sharing it is harmless.
  private static final class InstanceHolder {
    private static final SubscriptionsCacheDataSource_Factory INSTANCE = new SubscriptionsCacheDataSource_Factory();
  }
}
