/*
 * Assembles the BookmarkGateway binding. get() takes a BookmarkRepository, a BookmarkCache and a
 * BookmarkListMapper from their providers, in that order, and routes them through the static
 * provideBookmarksRepository into RepositoryModule.providesBookmarksRepository. The constructor
 * and create() only keep references, so the providers are first queried when get() is called, and
 * again on every later call.
 */
package mock;

import ch.welvalia.data.di.RepositoryModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.content2.BookmarkRepository;

import gateway.BookmarkGateway;

import app.cache.repository.BookmarkCache;

import ch.welvalia.data.datasource.mapper.BookmarkListMapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookmarksRepository_Factory implements Factory<BookmarkGateway> {
  private final RepositoryModule module;

  private final Provider<BookmarkRepository> dataSourceProvider;

  // Supplies the BookmarkCache, which goes to the module as the second argument.
  private final Provider<BookmarkCache> mapperProvider;

  // Supplies the BookmarkListMapper, which goes to the module as the third argument.
  private final Provider<BookmarkListMapper> cacheMapperProvider;

  public BookmarksRepository_Factory(RepositoryModule module,
      Provider<BookmarkRepository> dataSourceProvider, Provider<BookmarkCache> mapperProvider,
      Provider<BookmarkListMapper> cacheMapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
    this.cacheMapperProvider = cacheMapperProvider;
  }

  @Override
  public BookmarkGateway get() {
    return provideBookmarksRepository(module, dataSourceProvider.get(), mapperProvider.get(), cacheMapperProvider.get());
  }

  public static BookmarksRepository_Factory create(RepositoryModule module,
      Provider<BookmarkRepository> dataSourceProvider, Provider<BookmarkCache> mapperProvider,
      Provider<BookmarkListMapper> cacheMapperProvider) {
    return new BookmarksRepository_Factory(module, dataSourceProvider, mapperProvider, cacheMapperProvider);
  }

  public static BookmarkGateway provideBookmarksRepository(RepositoryModule module,
      BookmarkRepository dataSource, BookmarkCache mapper, BookmarkListMapper cacheMapper) {
    // checkNotNullFromProvides throws if the module hands back a null gateway.
    return Preconditions.checkNotNullFromProvides(module.providesBookmarksRepository(dataSource, mapper, cacheMapper));
  }
}
