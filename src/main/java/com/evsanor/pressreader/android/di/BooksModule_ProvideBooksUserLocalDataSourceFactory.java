/*
 * Supplies BooksUserLocalDataSource to Dagger by combining a Gson instance with a BookDbAdapter
 * through BooksModule. get() resolves both providers and routes through the static helper, which
 * also rejects a null result. The binding carries singleton scope metadata, but the factory itself
 * builds a new object on every get().
 */
package com.evsanor.pressreader.android.di;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.core.catalog.trx.BookDbAdapter;
import com.evsanor.pressreader.android.core.datasource.BooksUserLocalDataSource;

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
public final class BooksModule_ProvideBooksUserLocalDataSourceFactory implements Factory<BooksUserLocalDataSource> {
  private final BooksModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<BookDbAdapter> bookDbAdapterProvider;

  public BooksModule_ProvideBooksUserLocalDataSourceFactory(BooksModule module,
      Provider<Gson> gsonProvider, Provider<BookDbAdapter> bookDbAdapterProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.bookDbAdapterProvider = bookDbAdapterProvider;
  }

  @Override
  public BooksUserLocalDataSource get() {
    // Gson is resolved before the database adapter, and both must be available before the module
    // method runs.
    return provideBooksUserLocalDataSource(module, gsonProvider.get(), bookDbAdapterProvider.get());
  }

  public static BooksModule_ProvideBooksUserLocalDataSourceFactory create(BooksModule module,
      Provider<Gson> gsonProvider, Provider<BookDbAdapter> bookDbAdapterProvider) {
    return new BooksModule_ProvideBooksUserLocalDataSourceFactory(module, gsonProvider, bookDbAdapterProvider);
  }

  public static BooksUserLocalDataSource provideBooksUserLocalDataSource(BooksModule instance,
      Gson mGson, BookDbAdapter bookDbAdapter) {
    // The mGson parameter is the same value get() takes from gsonProvider. A null return from the
    // module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksUserLocalDataSource(mGson, bookDbAdapter));
  }
}
