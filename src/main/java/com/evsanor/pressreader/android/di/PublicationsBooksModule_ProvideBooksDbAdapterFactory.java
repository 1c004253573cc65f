/*
 * Supplies a BooksCatalogDbAdapter by getting a DatabaseHelper from its provider and passing it to
 * PublicationsBooksModule.provideBooksDbAdapter, failing if that method returns null.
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
 * The empty ScopeMetadata records no scope for this binding, unlike the Singleton-marked factories
 * beside it, and nothing in this class caches the adapter.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PublicationsBooksModule_ProvideBooksDbAdapterFactory implements Factory<BooksCatalogDbAdapter> {
  private final PublicationsBooksModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public PublicationsBooksModule_ProvideBooksDbAdapterFactory(PublicationsBooksModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public BooksCatalogDbAdapter get() {
    // The helper is resolved again on each call, so every get() runs the module method again.
    return provideBooksDbAdapter(module, databaseHelperProvider.get());
  }

  public static PublicationsBooksModule_ProvideBooksDbAdapterFactory create(
      PublicationsBooksModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new PublicationsBooksModule_ProvideBooksDbAdapterFactory(module, databaseHelperProvider);
  }

  public static BooksCatalogDbAdapter provideBooksDbAdapter(PublicationsBooksModule instance,
      DatabaseHelper databaseHelper) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksDbAdapter(databaseHelper));
  }
}
