/*
 * Produces PublicationsIssuesViewModel objects from a resources manager and a search repository.
 * The providers are stored at construction, and each get resolves both and passes them to
 * newInstance, which calls the constructor. Every call builds a new view model.
 */
package com.evsanor.pressreader.android.publications.vm;

import com.evsanor.pressreader.android.core.ResourcesManager;
import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository;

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
public final class PublicationsIssuesViewModel_Factory implements Factory<PublicationsIssuesViewModel> {
  private final Provider<ResourcesManager> resourcesManagerProvider;

  // The search repository comes second here, whereas PublicationsSearchViewModel_Factory takes it
  // first. Each factory follows its own view model's constructor order.
  private final Provider<PublicationsSearchRepository> searchRepositoryProvider;

  public PublicationsIssuesViewModel_Factory(Provider<ResourcesManager> resourcesManagerProvider,
      Provider<PublicationsSearchRepository> searchRepositoryProvider) {
    this.resourcesManagerProvider = resourcesManagerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public PublicationsIssuesViewModel get() {
    // The resources manager is resolved before the search repository. Providers are called again
    // on each get.
    return newInstance(resourcesManagerProvider.get(), searchRepositoryProvider.get());
  }

  public static PublicationsIssuesViewModel_Factory create(
      Provider<ResourcesManager> resourcesManagerProvider,
      Provider<PublicationsSearchRepository> searchRepositoryProvider) {
    // Same as using the public constructor. No dependency is resolved until get.
    return new PublicationsIssuesViewModel_Factory(resourcesManagerProvider, searchRepositoryProvider);
  }

  public static PublicationsIssuesViewModel newInstance(ResourcesManager resourcesManager,
      PublicationsSearchRepository searchRepository) {
    return new PublicationsIssuesViewModel(resourcesManager, searchRepository);
  }
}
