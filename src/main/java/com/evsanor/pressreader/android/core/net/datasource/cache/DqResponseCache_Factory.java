/*
 * Hands out DqResponseCache objects that need no dependencies, so newInstance just calls the
 * no-argument constructor and get() delegates to it.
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
public final class DqResponseCache_Factory implements Factory<DqResponseCache> {
  @Override
  public DqResponseCache get() {
    return newInstance();
  }

  public static DqResponseCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DqResponseCache newInstance() {
    return new DqResponseCache();
  }

  // The JVM initializes this holder once, on first use of create(), so every create() call returns
  // one shared, stateless factory.
  private static final class InstanceHolder {
    private static final DqResponseCache_Factory INSTANCE = new DqResponseCache_Factory();
  }
}
