/*
 * Supplies the LocalFtsSearchDbAdapter by handing a DatabaseHelper from the stored provider to
 * ServiceModule.provideSearchDbAdapter. It has the same shape as the downloaded-articles adapter
 * factory, and both take the same DatabaseHelper type. The helper is resolved only when get() is
 * called, not at construction. No adapter is kept here, so repeated get() calls each reach the
 * module.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.search.LocalFtsSearchDbAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class ServiceModule_ProvideSearchDbAdapterFactory implements Factory<LocalFtsSearchDbAdapter> {
  private final ServiceModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public ServiceModule_ProvideSearchDbAdapterFactory(ServiceModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public LocalFtsSearchDbAdapter get() {
    return provideSearchDbAdapter(module, databaseHelperProvider.get());
  }

  public static ServiceModule_ProvideSearchDbAdapterFactory create(ServiceModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new ServiceModule_ProvideSearchDbAdapterFactory(module, databaseHelperProvider);
  }

  public static LocalFtsSearchDbAdapter provideSearchDbAdapter(ServiceModule instance,
      DatabaseHelper databaseHelper) {
    // Throws a NullPointerException when the module returns null, keeping a null search adapter
    // out of injection.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchDbAdapter(databaseHelper));
  }
}
