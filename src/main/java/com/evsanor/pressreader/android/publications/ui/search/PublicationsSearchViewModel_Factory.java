/*
 * Creates PublicationsSearchViewModel objects from a search repository and the app configuration.
 * The two providers are held from construction. Each get reads one value from each, repository
 * first, and passes them to the static newInstance, which calls the view model constructor.
 * Nothing is cached here, so every get call produces a separate view model.
 */
package com.evsanor.pressreader.android.publications.ui.search;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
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
public final class PublicationsSearchViewModel_Factory implements Factory<PublicationsSearchViewModel> {
  private final Provider<PublicationsSearchRepository> searchRepositoryProvider;

  private final Provider<AppConfiguration> appConfigurationProvider;

  public PublicationsSearchViewModel_Factory(
      Provider<PublicationsSearchRepository> searchRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public PublicationsSearchViewModel get() {
    // Argument order has to match newInstance and the constructor: repository first, then
    // configuration. The two types differ, so swapping them would not compile.
    return newInstance(searchRepositoryProvider.get(), appConfigurationProvider.get());
  }

  public static PublicationsSearchViewModel_Factory create(
      Provider<PublicationsSearchRepository> searchRepositoryProvider,
      Provider<AppConfiguration> appConfigurationProvider) {
    // Equivalent to calling the public constructor; both only store the providers and resolve
    // nothing until get runs.
    return new PublicationsSearchViewModel_Factory(searchRepositoryProvider, appConfigurationProvider);
  }

  public static PublicationsSearchViewModel newInstance(
      PublicationsSearchRepository searchRepository, AppConfiguration appConfiguration) {
    return new PublicationsSearchViewModel(searchRepository, appConfiguration);
  }
}
