/*
 * Provides a BooksCatalogDbAdapter by passing a DatabaseHelper from its provider to the module
 * method provideBooksDbAdapter. The result is checked for null before it is returned.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.catalog.trx.BooksCatalogDbAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded. Each get() call fetches the helper and lets the module build a fresh
 * adapter, so separate injections may hold separate adapters.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksModule_ProvideBooksDbAdapterFactory implements Factory<BooksCatalogDbAdapter> {
  private final BooksModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public BooksModule_ProvideBooksDbAdapterFactory(BooksModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public BooksCatalogDbAdapter get() {
    return provideBooksDbAdapter(module, databaseHelperProvider.get());
  }

  public static BooksModule_ProvideBooksDbAdapterFactory create(BooksModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new BooksModule_ProvideBooksDbAdapterFactory(module, databaseHelperProvider);
  }

  public static BooksCatalogDbAdapter provideBooksDbAdapter(BooksModule instance,
      DatabaseHelper databaseHelper) {
    // The method name and its BooksCatalogDbAdapter return type differ. Bindings are matched by
    // type, and a null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksDbAdapter(databaseHelper));
  }
}
