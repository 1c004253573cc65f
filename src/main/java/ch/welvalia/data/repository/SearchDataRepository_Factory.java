/*
 * Builds SearchRepositoryImpl objects from two providers, a SearchRepository2 source and a
 * ListItemMapper2. Unlike the other repository factories, no cache is involved. get() resolves
 * both providers at call time and passes them to newInstance(), which constructs the repository.
 * The factory stores no instance, so each call yields a new one.
 */
package ch.welvalia.data.repository;

import ch.welvalia.data.datasource.mapper.ListItemMapper2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.content2.SearchRepository2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchDataRepository_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<SearchRepository2> searchCloudProvider;

  private final Provider<ListItemMapper2> mapperProvider;

  public SearchDataRepository_Factory(Provider<SearchRepository2> searchCloudProvider,
      Provider<ListItemMapper2> mapperProvider) {
    this.searchCloudProvider = searchCloudProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Both providers are asked once per call, searchCloud first and then mapper.
    return newInstance(searchCloudProvider.get(), mapperProvider.get());
  }

  public static SearchDataRepository_Factory create(
      Provider<SearchRepository2> searchCloudProvider, Provider<ListItemMapper2> mapperProvider) {
    return new SearchDataRepository_Factory(searchCloudProvider, mapperProvider);
  }

  // This skips the providers for callers that already hold both dependencies.
  public static SearchRepositoryImpl newInstance(SearchRepository2 searchCloud,
      ListItemMapper2 mapper) {
    return new SearchRepositoryImpl(searchCloud, mapper);
  }
}
