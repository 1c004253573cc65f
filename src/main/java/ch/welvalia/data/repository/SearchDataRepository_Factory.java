package ch.welvalia.data.repository;

import ch.welvalia.data.datasource.mapper.SearchItemMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import cloud.SearchRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchDataRepository_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<SearchRepository> searchCloudProvider;

  private final Provider<SearchItemMapper> mapperProvider;

  public SearchDataRepository_Factory(Provider<SearchRepository> searchCloudProvider,
      Provider<SearchItemMapper> mapperProvider) {
    this.searchCloudProvider = searchCloudProvider;
    this.mapperProvider = mapperProvider;
  }

  // Each call resolves both providers and returns a new SearchRepositoryImpl.
  @Override
  public SearchRepositoryImpl get() {
    return newInstance(searchCloudProvider.get(), mapperProvider.get());
  }

  public static SearchDataRepository_Factory create(
      Provider<SearchRepository> searchCloudProvider, Provider<SearchItemMapper> mapperProvider) {
    return new SearchDataRepository_Factory(searchCloudProvider, mapperProvider);
  }

  // Argument order follows the SearchRepositoryImpl constructor: cloud source, then mapper.
  public static SearchRepositoryImpl newInstance(SearchRepository searchCloud,
      SearchItemMapper mapper) {
    return new SearchRepositoryImpl(searchCloud, mapper);
  }
}
