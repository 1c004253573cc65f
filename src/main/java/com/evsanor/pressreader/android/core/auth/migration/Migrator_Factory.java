/*
 * Supplies Migrator instances for Dagger. The class has no dependencies, so create() always
 * returns one shared factory, while get() builds a new Migrator on each call.
 */
package com.evsanor.pressreader.android.core.auth.migration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Migrator_Factory implements Factory<Migrator> {
  @Override
  public Migrator get() {
    return newInstance();
  }

  public static Migrator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Migrator newInstance() {
    return new Migrator();
  }

  /**
   * The nested holder is initialized by the JVM only on first access to INSTANCE, and that
   * initialization is thread-safe, so the shared factory needs no locking.
   */
  private static final class InstanceHolder {
    private static final Migrator_Factory INSTANCE = new Migrator_Factory();
  }
}
