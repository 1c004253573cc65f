/*
 * Builds ListRepositoryImpl objects from three providers: a CategoryRepository stored as
 * listCloudProvider, a ListItemCache and a ListItemMapper. Only the providers are kept. Each get()
 * resolves all three and passes them to newInstance(), which calls the constructor, so every call
 * yields a new repository.
 */
package ch.welvalia.data.repository;

import ch.welvalia.data.datasource.mapper.ListItemMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.cache.repository.ListItemCache;

import javax.inject.Provider;

import app.content2.CategoryRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ListDataRepository_Factory implements Factory<ListRepositoryImpl> {
  private final Provider<CategoryRepository> listCloudProvider;

  private final Provider<ListItemCache> listCacheProvider;

  private final Provider<ListItemMapper> mapperProvider;

  public ListDataRepository_Factory(Provider<CategoryRepository> listCloudProvider,
      Provider<ListItemCache> listCacheProvider, Provider<ListItemMapper> mapperProvider) {
    this.listCloudProvider = listCloudProvider;
    this.listCacheProvider = listCacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ListRepositoryImpl get() {
    // Each provider is resolved once per call, in the order listCloud, listCache, mapper.
    return newInstance(listCloudProvider.get(), listCacheProvider.get(), mapperProvider.get());
  }

  public static ListDataRepository_Factory create(Provider<CategoryRepository> listCloudProvider,
      Provider<ListItemCache> listCacheProvider, Provider<ListItemMapper> mapperProvider) {
    return new ListDataRepository_Factory(listCloudProvider, listCacheProvider, mapperProvider);
  }

  // The listCloud parameter is typed CategoryRepository. The field, create() and the constructor
  // call must stay consistent with that type.
  public static ListRepositoryImpl newInstance(CategoryRepository listCloud, ListItemCache listCache,
      ListItemMapper mapper) {
    return new ListRepositoryImpl(listCloud, listCache, mapper);
  }
}
