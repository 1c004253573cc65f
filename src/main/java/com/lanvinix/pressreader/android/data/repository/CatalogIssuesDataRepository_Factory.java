/*
 * Assembles IssueInfoRepository objects from five providers: a SessionRepository, a
 * FeedRepository, an IssueMapper, an IssueInfoMapper and an IssueListMapper. The constructor and
 * create() keep the providers. get() resolves each provider once per call and passes the results
 * to newInstance(), which invokes the repository constructor, so each get() builds a separate
 * repository. The argument order across these methods matches the repository constructor.
 */
package com.lanvinix.pressreader.android.data.repository;

import com.lanvinix.pressreader.android.data.database.mapper.issue.IssueMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.catalog3.FeedRepository;
import app.catalog3.SessionRepository;
import app.issue.mapping.IssueInfoMapper;
import app.issue.mapping.IssueListMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogIssuesDataRepository_Factory implements Factory<IssueInfoRepository> {
  /**
   * SessionRepository provider for the localDataSource parameter; the field names here follow the
   * constructor parameters rather than the types.
   */
  private final Provider<SessionRepository> localDataSourceProvider;

  private final Provider<FeedRepository> remoteDataSourceProvider;

  /**
   * IssueMapper is the type IssueInfoLocalDtoMapper_Factory builds, one new instance per get().
   */
  private final Provider<IssueMapper> issueInfoLocalDtoMapperProvider;

  private final Provider<IssueInfoMapper> issueInfoEntityMapperProvider;

  private final Provider<IssueListMapper> valmeDexMapperProvider;

  /**
   * Providers are stored as given, so a null one fails only when get() calls it.
   */
  public CatalogIssuesDataRepository_Factory(Provider<SessionRepository> localDataSourceProvider,
      Provider<FeedRepository> remoteDataSourceProvider,
      Provider<IssueMapper> issueInfoLocalDtoMapperProvider,
      Provider<IssueInfoMapper> issueInfoEntityMapperProvider,
      Provider<IssueListMapper> valmeDexMapperProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.issueInfoLocalDtoMapperProvider = issueInfoLocalDtoMapperProvider;
    this.issueInfoEntityMapperProvider = issueInfoEntityMapperProvider;
    this.valmeDexMapperProvider = valmeDexMapperProvider;
  }

  @Override
  public IssueInfoRepository get() {
    // All five types differ, so putting the arguments in the wrong order fails compilation.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), issueInfoLocalDtoMapperProvider.get(), issueInfoEntityMapperProvider.get(), valmeDexMapperProvider.get());
  }

  public static CatalogIssuesDataRepository_Factory create(
      Provider<SessionRepository> localDataSourceProvider,
      Provider<FeedRepository> remoteDataSourceProvider,
      Provider<IssueMapper> issueInfoLocalDtoMapperProvider,
      Provider<IssueInfoMapper> issueInfoEntityMapperProvider,
      Provider<IssueListMapper> valmeDexMapperProvider) {
    return new CatalogIssuesDataRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, issueInfoLocalDtoMapperProvider, issueInfoEntityMapperProvider, valmeDexMapperProvider);
  }

  /**
   * Direct path for callers that already hold the five dependencies.
   */
  public static IssueInfoRepository newInstance(SessionRepository localDataSource,
      FeedRepository remoteDataSource, IssueMapper issueInfoLocalDtoMapper,
      IssueInfoMapper issueInfoEntityMapper, IssueListMapper valmeDexMapper) {
    return new IssueInfoRepository(localDataSource, remoteDataSource, issueInfoLocalDtoMapper, issueInfoEntityMapper, valmeDexMapper);
  }
}
