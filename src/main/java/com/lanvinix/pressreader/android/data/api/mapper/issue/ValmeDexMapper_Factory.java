/*
 * Produces IssueListMapper objects for dependency injection from a ProfileRepository provider.
 * get() fetches a repository and hands it to the static newInstance, which does the actual
 * construction, so code that already holds a repository can skip the factory object entirely.
 */
package com.lanvinix.pressreader.android.data.api.mapper.issue;

import app.issue.mapping.IssueListMapper;

import app.catalog3.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ValmeDexMapper_Factory implements Factory<IssueListMapper> {
  private final Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider;

  public ValmeDexMapper_Factory(
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider) {
    this.catalogResourcesRemoteDataSourceProvider = catalogResourcesRemoteDataSourceProvider;
  }

  @Override
  public IssueListMapper get() {
    return newInstance(catalogResourcesRemoteDataSourceProvider.get());
  }

  public static ValmeDexMapper_Factory create(
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider) {
    return new ValmeDexMapper_Factory(catalogResourcesRemoteDataSourceProvider);
  }

  /**
   * Static so generated components can build the mapper inline without allocating this factory;
   * the argument goes straight to the constructor.
   */
  public static IssueListMapper newInstance(
      ProfileRepository catalogResourcesRemoteDataSource) {
    return new IssueListMapper(catalogResourcesRemoteDataSource);
  }
}
