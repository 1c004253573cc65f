/*
 * Supplies the BooksRepository by calling provideBooksRepository on an OemBooksModule instance.
 * The annotation records the binding as a singleton, but get() itself keeps no copy and calls the
 * module again each time.
 */
package com.evsanor.pressreader.android.oem.di;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OemBooksModule_ProvideBooksRepositoryFactory implements Factory<BooksRepository> {
  private final OemBooksModule module;

  public OemBooksModule_ProvideBooksRepositoryFactory(OemBooksModule module) {
    this.module = module;
  }

  @Override
  public BooksRepository get() {
    return provideBooksRepository(module);
  }

  public static OemBooksModule_ProvideBooksRepositoryFactory create(OemBooksModule module) {
    return new OemBooksModule_ProvideBooksRepositoryFactory(module);
  }

  public static BooksRepository provideBooksRepository(OemBooksModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // either yields a repository or fails.
    return Preconditions.checkNotNullFromProvides(instance.provideBooksRepository());
  }
}
