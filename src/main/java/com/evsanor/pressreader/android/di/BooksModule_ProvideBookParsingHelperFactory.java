/*
 * Provides a BookParsingHelper by fetching GeneralInfo from its provider and handing it to
 * BooksModule.provideBookParsingHelper. The result is checked for null before it is returned.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.configuration.GeneralInfo;
import com.evsanor.pressreader.android.publications.books.drm.BookParsingHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so there is no caching. Each get() call reads GeneralInfo again and
 * asks the module for a new helper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BooksModule_ProvideBookParsingHelperFactory implements Factory<BookParsingHelper> {
  private final BooksModule module;

  private final Provider<GeneralInfo> generalInfoProvider;

  public BooksModule_ProvideBookParsingHelperFactory(BooksModule module,
      Provider<GeneralInfo> generalInfoProvider) {
    this.module = module;
    this.generalInfoProvider = generalInfoProvider;
  }

  @Override
  public BookParsingHelper get() {
    return provideBookParsingHelper(module, generalInfoProvider.get());
  }

  public static BooksModule_ProvideBookParsingHelperFactory create(BooksModule module,
      Provider<GeneralInfo> generalInfoProvider) {
    return new BooksModule_ProvideBookParsingHelperFactory(module, generalInfoProvider);
  }

  public static BookParsingHelper provideBookParsingHelper(BooksModule instance,
      GeneralInfo generalInfo) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so a
    // helper is always returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBookParsingHelper(generalInfo));
  }
}
