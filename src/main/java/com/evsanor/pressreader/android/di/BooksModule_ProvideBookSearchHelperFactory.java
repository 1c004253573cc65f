/*
 * Provides a BookSearchHelper from BooksModule.provideBookSearchHelper, which takes no
 * dependencies, and checks the result for null.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.publications.books.BookSearchHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, so each get() call returns a new result from the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksModule_ProvideBookSearchHelperFactory implements Factory<BookSearchHelper> {
  private final BooksModule module;

  public BooksModule_ProvideBookSearchHelperFactory(BooksModule module) {
    this.module = module;
  }

  @Override
  public BookSearchHelper get() {
    return provideBookSearchHelper(module);
  }

  public static BooksModule_ProvideBookSearchHelperFactory create(BooksModule module) {
    return new BooksModule_ProvideBookSearchHelperFactory(module);
  }

  public static BookSearchHelper provideBookSearchHelper(BooksModule instance) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBookSearchHelper());
  }
}
