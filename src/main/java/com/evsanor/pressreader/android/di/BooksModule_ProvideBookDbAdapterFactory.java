/*
 * Provides a BookDbAdapter by taking a DatabaseHelper from its provider and passing it to
 * BooksModule.provideBookDbAdapter, with a null check on the result.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.catalog.trx.BookDbAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() call fetches the helper again and returns whatever new
 * adapter the module builds. Callers must not assume two injections share one adapter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksModule_ProvideBookDbAdapterFactory implements Factory<BookDbAdapter> {
  private final BooksModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public BooksModule_ProvideBookDbAdapterFactory(BooksModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public BookDbAdapter get() {
    return provideBookDbAdapter(module, databaseHelperProvider.get());
  }

  public static BooksModule_ProvideBookDbAdapterFactory create(BooksModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new BooksModule_ProvideBookDbAdapterFactory(module, databaseHelperProvider);
  }

  public static BookDbAdapter provideBookDbAdapter(BooksModule instance,
      DatabaseHelper databaseHelper) {
    // A null adapter from the module becomes a NullPointerException at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideBookDbAdapter(databaseHelper));
  }
}
