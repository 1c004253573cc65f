/*
 * Builds BookmarkRepositoryImpl objects from three providers: a BookmarkRepository source, a
 * BookmarkCache and a BookmarkListMapper. create() and the constructor only store the providers.
 * Each get() then asks every provider for a value and passes them to newInstance(), which runs the
 * constructor. The factory keeps no repository between calls, so repeated get() calls build
 * separate instances.
 */
package ch.welvalia.data.repository;

import ch.welvalia.data.datasource.mapper.BookmarkListMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.BookmarkCache;

import javax.inject.Provider;

import app.content2.BookmarkRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookmarksDataRepository_Factory implements Factory<BookmarkRepositoryImpl> {
  private final Provider<BookmarkRepository> cloudProvider;

  private final Provider<BookmarkCache> cacheProvider;

  private final Provider<BookmarkListMapper> mapperProvider;

  public BookmarksDataRepository_Factory(Provider<BookmarkRepository> cloudProvider,
      Provider<BookmarkCache> cacheProvider, Provider<BookmarkListMapper> mapperProvider) {
    this.cloudProvider = cloudProvider;
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BookmarkRepositoryImpl get() {
    // Lookup happens per call in the order cloud, cache, mapper. Whether those values are shared
    // depends on how each provider was bound.
    return newInstance(cloudProvider.get(), cacheProvider.get(), mapperProvider.get());
  }

  public static BookmarksDataRepository_Factory create(Provider<BookmarkRepository> cloudProvider,
      Provider<BookmarkCache> cacheProvider, Provider<BookmarkListMapper> mapperProvider) {
    return new BookmarksDataRepository_Factory(cloudProvider, cacheProvider, mapperProvider);
  }

  // This is the direct path for code that already has the dependencies; it skips the providers
  // entirely.
  public static BookmarkRepositoryImpl newInstance(BookmarkRepository cloud, BookmarkCache cache,
      BookmarkListMapper mapper) {
    return new BookmarkRepositoryImpl(cloud, cache, mapper);
  }
}
