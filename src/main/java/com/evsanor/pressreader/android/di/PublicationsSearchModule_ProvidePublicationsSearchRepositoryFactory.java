/*
 * Supplies a PublicationsSearchRepository by resolving a FeaturedContentRepository on each get()
 * and passing it to PublicationsSearchModule.providePublicationsSearchRepository. The binding is
 * unscoped and this class keeps no instance it has built, so repeated get() calls invoke the
 * module method each time. A sibling factory returns the same type through
 * providePublicationsSearchRepositoryForPublicationIssues instead.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsSearchModule_ProvidePublicationsSearchRepositoryFactory implements Factory<PublicationsSearchRepository> {
  private final PublicationsSearchModule module;

  /**
   * Resolved lazily inside get(); the scope of the featured-content binding decides whether
   * callers share one instance of that repository.
   */
  private final Provider<FeaturedContentRepository> featuredContentRepositoryProvider;

  public PublicationsSearchModule_ProvidePublicationsSearchRepositoryFactory(
      PublicationsSearchModule module,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
    this.module = module;
    this.featuredContentRepositoryProvider = featuredContentRepositoryProvider;
  }

  @Override
  public PublicationsSearchRepository get() {
    return providePublicationsSearchRepository(module, featuredContentRepositoryProvider.get());
  }

  public static PublicationsSearchModule_ProvidePublicationsSearchRepositoryFactory create(
      PublicationsSearchModule module,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
    return new PublicationsSearchModule_ProvidePublicationsSearchRepositoryFactory(module, featuredContentRepositoryProvider);
  }

  public static PublicationsSearchRepository providePublicationsSearchRepository(
      PublicationsSearchModule instance,
      FeaturedContentRepository featuredContentRepository) {
    // A null result throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.providePublicationsSearchRepository(featuredContentRepository));
  }
}
