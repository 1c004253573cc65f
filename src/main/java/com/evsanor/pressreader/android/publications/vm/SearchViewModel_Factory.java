/*
 * Builds a SearchViewModel on demand from four injected providers: search repository, books
 * repository, app configuration and resources manager. get() resolves each provider once per call
 * and passes the values positionally to newInstance, which invokes the constructor. create and
 * newInstance are static entry points for callers holding providers or ready values respectively.
 */
package com.evsanor.pressreader.android.publications.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.publications.repository.SearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * Providers are kept instead of values so each dependency is resolved only when get() builds a
   * view model.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  public SearchViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call yields a new SearchViewModel; the four get() calls run left to right, so a
    // provider that throws stops construction before the later providers are asked.
    return newInstance(searchRepositoryProvider.get(), booksRepositoryProvider.get(), appConfigurationProvider.get(), resourcesManagerProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider,
      Provider<ResourcesManager> resourcesManagerProvider) {
    return new SearchViewModel_Factory(searchRepositoryProvider, booksRepositoryProvider, appConfigurationProvider, resourcesManagerProvider);
  }

  public static SearchViewModel newInstance(SearchRepository searchRepository,
      BooksRepository booksRepository, AppConfiguration appConfiguration,
      ResourcesManager resourcesManager) {
    return new SearchViewModel(searchRepository, booksRepository, appConfiguration, resourcesManager);
  }
}
