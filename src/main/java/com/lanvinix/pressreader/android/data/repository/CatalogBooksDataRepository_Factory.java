/*
 * Builds BooksCategoryRepositoryImpl objects from three injected providers: a ResourcesManager, a
 * BooksRepository and a BookMapper. create() wraps the providers in a new factory. get() pulls one
 * value from each provider and passes them to newInstance(). newInstance() calls the constructor
 * directly, so code that already holds the three objects can skip the providers.
 */
package com.lanvinix.pressreader.android.data.repository;

import com.lanvinix.pressreader.android.data.api.mapper.publication.BookMapper;
import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogBooksDataRepository_Factory implements Factory<BooksCategoryRepositoryImpl> {
  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<BookMapper> bookEntityMapperProvider;

  /**
   * Stores the providers without checking them, so a null provider only shows up as a
   * NullPointerException when get() calls it.
   */
  public CatalogBooksDataRepository_Factory(Provider<ResourcesManager> resourcesManagerProvider,
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<BookMapper> bookEntityMapperProvider) {
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.bookEntityMapperProvider = bookEntityMapperProvider;
  }

  @Override
  public BooksCategoryRepositoryImpl get() {
    // Queries every provider on each call, in constructor order, so each result is a new
    // repository built from whatever the providers return at that moment.
    return newInstance(resourcesManagerProvider.get(), booksRepositoryProvider.get(), bookEntityMapperProvider.get());
  }

  public static CatalogBooksDataRepository_Factory create(
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<BookMapper> bookEntityMapperProvider) {
    return new CatalogBooksDataRepository_Factory(resourcesManagerProvider, booksRepositoryProvider, bookEntityMapperProvider);
  }

  public static BooksCategoryRepositoryImpl newInstance(ResourcesManager resourcesManager,
      BooksRepository booksRepository, BookMapper bookEntityMapper) {
    return new BooksCategoryRepositoryImpl(resourcesManager, booksRepository, bookEntityMapper);
  }
}
