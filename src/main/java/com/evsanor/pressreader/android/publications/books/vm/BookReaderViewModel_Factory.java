/*
 * Builds BookReaderViewModel objects from seven dependencies: a book repository, open-book and
 * reading-map helpers, a parsing helper, a search helper, user settings and a Gson instance. The
 * factory keeps a Provider for each and resolves them only inside get, then hands the values to
 * newInstance, which calls the view model constructor. Every call to get therefore constructs a
 * new view model, while whether its dependencies are new or shared depends on the providers passed
 * in.
 */
package com.evsanor.pressreader.android.publications.books.vm;

import com.google.gson.Gson;
import com.evsanor.pressreader.android.core.analytics.readingmap.ReadingMapHelper;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.repository.BookReaderRepository;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;
import com.evsanor.pressreader.android.publications.books.BookSearchHelper;
import com.evsanor.pressreader.android.publications.books.drm.BookParsingHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookReaderViewModel_Factory implements Factory<BookReaderViewModel> {
  /**
   * The seven providers are kept in the same order as the view model constructor's parameters, and
   * get passes them on in that order.
   */
  private final Provider<BookReaderRepository> bookReaderRepositoryProvider;

  private final Provider<OpenBookHelper> openBookHelperProvider;

  private final Provider<ReadingMapHelper> readingMapHelperProvider;

  private final Provider<BookParsingHelper> bookParsingHelperProvider;

  private final Provider<BookSearchHelper> bookSearchHelperProvider;

  private final Provider<UserSettings> userSettingsProvider;

  private final Provider<Gson> gsonProvider;

  public BookReaderViewModel_Factory(Provider<BookReaderRepository> bookReaderRepositoryProvider,
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<ReadingMapHelper> readingMapHelperProvider,
      Provider<BookParsingHelper> bookParsingHelperProvider,
      Provider<BookSearchHelper> bookSearchHelperProvider,
      Provider<UserSettings> userSettingsProvider, Provider<Gson> gsonProvider) {
    this.bookReaderRepositoryProvider = bookReaderRepositoryProvider;
    this.openBookHelperProvider = openBookHelperProvider;
    this.readingMapHelperProvider = readingMapHelperProvider;
    this.bookParsingHelperProvider = bookParsingHelperProvider;
    this.bookSearchHelperProvider = bookSearchHelperProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Calls every provider's get in argument order before any construction. If one throws, no view
   * model is built, though the earlier providers have already been asked for their values.
   */
  @Override
  public BookReaderViewModel get() {
    return newInstance(bookReaderRepositoryProvider.get(), openBookHelperProvider.get(), readingMapHelperProvider.get(), bookParsingHelperProvider.get(), bookSearchHelperProvider.get(), userSettingsProvider.get(), gsonProvider.get());
  }

  /**
   * Does the same as the constructor, wrapped in a static call.
   */
  public static BookReaderViewModel_Factory create(
      Provider<BookReaderRepository> bookReaderRepositoryProvider,
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<ReadingMapHelper> readingMapHelperProvider,
      Provider<BookParsingHelper> bookParsingHelperProvider,
      Provider<BookSearchHelper> bookSearchHelperProvider,
      Provider<UserSettings> userSettingsProvider, Provider<Gson> gsonProvider) {
    return new BookReaderViewModel_Factory(bookReaderRepositoryProvider, openBookHelperProvider, readingMapHelperProvider, bookParsingHelperProvider, bookSearchHelperProvider, userSettingsProvider, gsonProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build a view model without providers; it
   * does no checks and passes the arguments through unchanged.
   */
  public static BookReaderViewModel newInstance(BookReaderRepository bookReaderRepository,
      OpenBookHelper openBookHelper, ReadingMapHelper readingMapHelper,
      BookParsingHelper bookParsingHelper, BookSearchHelper bookSearchHelper,
      UserSettings userSettings, Gson gson) {
    return new BookReaderViewModel(bookReaderRepository, openBookHelper, readingMapHelper, bookParsingHelper, bookSearchHelper, userSettings, gson);
  }
}
