/*
 * Dagger factory for NewspaperGroupDbAdapter: create wraps a DatabaseHelper provider, and get
 * resolves it and hands it to newInstance, which calls the constructor. Nothing is cached here, so
 * each get call builds a new adapter.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import com.evsanor.pressreader.android.core.DatabaseHelper;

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
public final class NewspaperGroupDbAdapter_Factory implements Factory<NewspaperGroupDbAdapter> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public NewspaperGroupDbAdapter_Factory(Provider<DatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public NewspaperGroupDbAdapter get() {
    // The helper is taken from the provider on every call rather than once when the factory is
    // constructed.
    return newInstance(databaseHelperProvider.get());
  }

  public static NewspaperGroupDbAdapter_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new NewspaperGroupDbAdapter_Factory(databaseHelperProvider);
  }

  public static NewspaperGroupDbAdapter newInstance(DatabaseHelper databaseHelper) {
    return new NewspaperGroupDbAdapter(databaseHelper);
  }
}
