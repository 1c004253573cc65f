/*
 * Exposes PublicationsSearchModule.providePublicationsOnlineSearchRepository as a Factory; it has
 * no dependencies, so get() just calls the module and checks the result for null.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.publications.repository.PublicationsOnlineSearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata marks the binding as unscoped, so each get() asks the module for a new
 * repository instead of reusing one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsSearchModule_ProvidePublicationsOnlineSearchRepositoryFactory implements Factory<PublicationsOnlineSearchRepository> {
  /**
   * The only state this class holds; the constructor stores it without a null check.
   */
  private final PublicationsSearchModule module;

  public PublicationsSearchModule_ProvidePublicationsOnlineSearchRepositoryFactory(
      PublicationsSearchModule module) {
    this.module = module;
  }

  @Override
  public PublicationsOnlineSearchRepository get() {
    return providePublicationsOnlineSearchRepository(module);
  }

  public static PublicationsSearchModule_ProvidePublicationsOnlineSearchRepositoryFactory create(
      PublicationsSearchModule module) {
    return new PublicationsSearchModule_ProvidePublicationsOnlineSearchRepositoryFactory(module);
  }

  public static PublicationsOnlineSearchRepository providePublicationsOnlineSearchRepository(
      PublicationsSearchModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providePublicationsOnlineSearchRepository());
  }
}
