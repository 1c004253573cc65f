/*
 * Supplies the account-settings Migrator by calling the module's provideAccountSettingsMigrator.
 * get() and the static method share that one path, so code holding only the module can get the
 * value without a factory instance.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.auth.migration.Migrator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideAccountSettingsMigratorFactory implements Factory<Migrator> {
  private final ServiceModule module;

  public ServiceModule_ProvideAccountSettingsMigratorFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Migrator get() {
    // Keeps no value: each call asks the module again, so whether callers get a new Migrator each
    // time depends on the module method.
    return provideAccountSettingsMigrator(module);
  }

  public static ServiceModule_ProvideAccountSettingsMigratorFactory create(ServiceModule module) {
    return new ServiceModule_ProvideAccountSettingsMigratorFactory(module);
  }

  public static Migrator provideAccountSettingsMigrator(ServiceModule instance) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountSettingsMigrator());
  }
}
