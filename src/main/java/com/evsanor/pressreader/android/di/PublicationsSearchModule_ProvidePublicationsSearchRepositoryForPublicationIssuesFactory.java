/*
 * Supplies a PublicationsSearchRepository through
 * PublicationsSearchModule.providePublicationsSearchRepositoryForPublicationIssues, feeding it a
 * FeaturedContentRepository taken from its Provider each time get() runs. Apart from that module
 * method, it matches the providePublicationsSearchRepository factory: it has the same return type
 * and the same single dependency, keeps no cache, and checks the result for null.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository;
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each request for this binding gets whatever a new module call returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsSearchModule_ProvidePublicationsSearchRepositoryForPublicationIssuesFactory implements Factory<PublicationsSearchRepository> {
  private final PublicationsSearchModule module;

  private final Provider<FeaturedContentRepository> featuredContentRepositoryProvider;

  public PublicationsSearchModule_ProvidePublicationsSearchRepositoryForPublicationIssuesFactory(
      PublicationsSearchModule module,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
    this.module = module;
    this.featuredContentRepositoryProvider = featuredContentRepositoryProvider;
  }

  @Override
  public PublicationsSearchRepository get() {
    // Each call fetches the featured content repository first, then builds the search repository
    // from it.
    return providePublicationsSearchRepositoryForPublicationIssues(module, featuredContentRepositoryProvider.get());
  }

  public static PublicationsSearchModule_ProvidePublicationsSearchRepositoryForPublicationIssuesFactory create(
      PublicationsSearchModule module,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
    return new PublicationsSearchModule_ProvidePublicationsSearchRepositoryForPublicationIssuesFactory(module, featuredContentRepositoryProvider);
  }

  public static PublicationsSearchRepository providePublicationsSearchRepositoryForPublicationIssues(
      PublicationsSearchModule instance,
      FeaturedContentRepository featuredContentRepository) {
    // A module method that returns null causes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(
        instance.providePublicationsSearchRepositoryForPublicationIssues(featuredContentRepository));
  }
}
