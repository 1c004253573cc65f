/*
 * Supplies IssueInfoMapper instances to Dagger, each built around a ProfileRepository. The
 * provider is held from construction and read only inside get(), so the repository is resolved at
 * each request rather than when the factory is created.
 */
package com.lanvinix.pressreader.android.data.api.mapper.issue;

import app.issue.mapping.IssueInfoMapper;

import app.catalog3.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IssueInfoEntityMapper_Factory implements Factory<IssueInfoMapper> {
  private final Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider;

  public IssueInfoEntityMapper_Factory(
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider) {
    this.catalogResourcesRemoteDataSourceProvider = catalogResourcesRemoteDataSourceProvider;
  }

  @Override
  public IssueInfoMapper get() {
    // Every call constructs a new IssueInfoMapper; whether mappers share one repository depends
    // only on what the provider returns.
    return newInstance(catalogResourcesRemoteDataSourceProvider.get());
  }

  public static IssueInfoEntityMapper_Factory create(
      Provider<ProfileRepository> catalogResourcesRemoteDataSourceProvider) {
    return new IssueInfoEntityMapper_Factory(catalogResourcesRemoteDataSourceProvider);
  }

  public static IssueInfoMapper newInstance(
      ProfileRepository catalogResourcesRemoteDataSource) {
    return new IssueInfoMapper(catalogResourcesRemoteDataSource);
  }
}
