/*
 * Dagger-generated factory that builds a BookDetailsViewModel from four dependencies: a books
 * repository, a book-open helper, an analytics service and co-branding use cases. get() takes one
 * value from each provider and passes them to newInstance, which calls the view model's
 * constructor. create is the static entry point for wiring the providers. This factory caches
 * nothing, so each get() call constructs a new view model.
 */
package com.evsanor.pressreader.android.books;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookDetailsViewModel_Factory implements Factory<BookDetailsViewModel> {
  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<OpenBookHelper> openBookHelperProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider;

  public BookDetailsViewModel_Factory(Provider<BooksRepository> booksRepositoryProvider,
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.openBookHelperProvider = openBookHelperProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.getCoBrandingUseCasesProvider = getCoBrandingUseCasesProvider;
  }

  @Override
  public BookDetailsViewModel get() {
    // Provider values are fetched in the constructor's parameter order: repository, helper,
    // analytics, co-branding.
    return newInstance(booksRepositoryProvider.get(), openBookHelperProvider.get(), analyticsServiceProvider.get(), getCoBrandingUseCasesProvider.get());
  }

  public static BookDetailsViewModel_Factory create(
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider) {
    return new BookDetailsViewModel_Factory(booksRepositoryProvider, openBookHelperProvider, analyticsServiceProvider, getCoBrandingUseCasesProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build the view model without going
   * through providers.
   */
  public static BookDetailsViewModel newInstance(BooksRepository booksRepository,
      OpenBookHelper openBookHelper, AnalyticsService analyticsService,
      GetCoBrandingUseCases getCoBrandingUseCases) {
    return new BookDetailsViewModel(booksRepository, openBookHelper, analyticsService, getCoBrandingUseCases);
  }
}
