/*
 * Builds PublicationsListViewModel objects from six dependencies: the books repository, resources
 * manager, co-branding use cases, search repository, featured content repository and app
 * configuration. One provider per dependency is captured when the factory is constructed. Each get
 * resolves all six in that order and hands them to newInstance, which calls the view model
 * constructor with the same order. Apart from the search repository, these types are also among
 * the dependencies of PublicationsHubViewModel_Factory. No view model is cached, so each get
 * returns a new one.
 */
package com.evsanor.pressreader.android.publications.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository;
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PublicationsListViewModel_Factory implements Factory<PublicationsListViewModel> {
  // The six provider fields are final and written only by the constructor. A factory's set of
  // providers is fixed for its lifetime.
  private final Provider<BooksRepository> booksRepositoryProvider;

  private final Provider<ResourcesManager> resourcesManagerProvider;

  private final Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider;

  // The search repository is the one dependency here that the hub view model factory does not
  // take. It is shared instead with the search and issues view model factories.
  private final Provider<PublicationsSearchRepository> searchRepositoryProvider;

  private final Provider<FeaturedContentRepository> featuredContentRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  // The six parameter types are all different, so a reordering mistake is caught at compile time.
  // Adding a dependency means updating this constructor, create, get and newInstance in step.
  public PublicationsListViewModel_Factory(Provider<BooksRepository> booksRepositoryProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider,
      Provider<PublicationsSearchRepository> searchRepositoryProvider,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.booksRepositoryProvider = booksRepositoryProvider;
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.getCoBrandingUseCasesProvider = getCoBrandingUseCasesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.featuredContentRepositoryProvider = featuredContentRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public PublicationsListViewModel get() {
    // Providers are called in declaration order, books repository first and configuration last.
    // If, for example, the fourth call, the search repository, throws, the three values already
    // fetched are dropped and no view model is built.
    return newInstance(booksRepositoryProvider.get(), resourcesManagerProvider.get(), getCoBrandingUseCasesProvider.get(), searchRepositoryProvider.get(), featuredContentRepositoryProvider.get(), appConfigurationProvider.get());
  }

  public static PublicationsListViewModel_Factory create(
      Provider<BooksRepository> booksRepositoryProvider,
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<GetCoBrandingUseCases> getCoBrandingUseCasesProvider,
      Provider<PublicationsSearchRepository> searchRepositoryProvider,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Only wraps the constructor so callers can obtain the factory through a static method.
    // Nothing is resolved here.
    return new PublicationsListViewModel_Factory(booksRepositoryProvider, resourcesManagerProvider, getCoBrandingUseCasesProvider, searchRepositoryProvider, featuredContentRepositoryProvider, appConfigurationProvider);
  }

  public static PublicationsListViewModel newInstance(BooksRepository booksRepository,
      ResourcesManager resourcesManager, GetCoBrandingUseCases getCoBrandingUseCases,
      PublicationsSearchRepository searchRepository,
      FeaturedContentRepository featuredContentRepository, AppConfiguration appConfiguration) {
    // Passes the six values straight through. Callers with concrete objects can create the view
    // model without any providers.
    return new PublicationsListViewModel(booksRepository, resourcesManager, getCoBrandingUseCases, searchRepository, featuredContentRepository, appConfiguration);
  }
}
