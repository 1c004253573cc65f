/*
 * Builds the SearchRepository from two injected dependencies. get() resolves a
 * PublicationsOnlineSearchRepository and a FeaturedContentRepository from their Providers and
 * hands both to PublicationsSearchModule.provideSearchRepository, which must return non-null. The
 * online repository is the same type that
 * PublicationsSearchModule_ProvidePublicationsOnlineSearchRepositoryFactory produces, so this
 * binding sits one step downstream of that one.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.publications.repository.PublicationsOnlineSearchRepository;
import com.evsanor.pressreader.android.publications.repository.SearchRepository;
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: neither this class nor the binding metadata keeps a built repository, so each get()
 * calls the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsSearchModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private final PublicationsSearchModule module;

  /**
   * Read only in get(), so constructing this factory creates neither dependency.
   */
  private final Provider<PublicationsOnlineSearchRepository> publicationsOnlineSearchRepositoryProvider;

  private final Provider<FeaturedContentRepository> featuredContentRepositoryProvider;

  public PublicationsSearchModule_ProvideSearchRepositoryFactory(
      PublicationsSearchModule module,
      Provider<PublicationsOnlineSearchRepository> publicationsOnlineSearchRepositoryProvider,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
    this.module = module;
    this.publicationsOnlineSearchRepositoryProvider = publicationsOnlineSearchRepositoryProvider;
    this.featuredContentRepositoryProvider = featuredContentRepositoryProvider;
  }

  @Override
  public SearchRepository get() {
    // Java evaluates arguments left to right, so the online search repository is obtained before
    // the featured content repository; if either provider throws, the module method is never
    // reached.
    return provideSearchRepository(module, publicationsOnlineSearchRepositoryProvider.get(), featuredContentRepositoryProvider.get());
  }

  public static PublicationsSearchModule_ProvideSearchRepositoryFactory create(
      PublicationsSearchModule module,
      Provider<PublicationsOnlineSearchRepository> publicationsOnlineSearchRepositoryProvider,
      Provider<FeaturedContentRepository> featuredContentRepositoryProvider) {
    return new PublicationsSearchModule_ProvideSearchRepositoryFactory(module, publicationsOnlineSearchRepositoryProvider, featuredContentRepositoryProvider);
  }

  public static SearchRepository provideSearchRepository(
      PublicationsSearchModule instance,
      PublicationsOnlineSearchRepository publicationsOnlineSearchRepository,
      FeaturedContentRepository featuredContentRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSearchRepository(publicationsOnlineSearchRepository, featuredContentRepository));
  }
}
