/*
 * Assembles an OnlineIssueInfoSource from two injected dependencies, an IssueApi and an
 * OnlineServicesAccessTokenProvider. Both providers are captured by create() or the constructor
 * and read again on every get(), which passes their results to newInstance in that fixed order.
 * newInstance is also public and static, letting generated code build the source directly when it
 * already holds both objects.
 */
package com.lanvinix.pressreader.android.data.dataSource;

import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;

import catalog.api.IssueApi;

import app.catalog3.OnlineIssueInfoSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogIssuesRemoteDataSourceImpl_Factory implements Factory<OnlineIssueInfoSource> {
  private final Provider<IssueApi> issuesCatalogServiceProvider;

  private final Provider<OnlineServicesAccessTokenProvider> accessTokenProvider;

  public CatalogIssuesRemoteDataSourceImpl_Factory(
      Provider<IssueApi> issuesCatalogServiceProvider,
      Provider<OnlineServicesAccessTokenProvider> accessTokenProvider) {
    this.issuesCatalogServiceProvider = issuesCatalogServiceProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public OnlineIssueInfoSource get() {
    // The API provider is queried before the token provider; each call returns a newly constructed
    // source.
    return newInstance(issuesCatalogServiceProvider.get(), accessTokenProvider.get());
  }

  public static CatalogIssuesRemoteDataSourceImpl_Factory create(
      Provider<IssueApi> issuesCatalogServiceProvider,
      Provider<OnlineServicesAccessTokenProvider> accessTokenProvider) {
    return new CatalogIssuesRemoteDataSourceImpl_Factory(issuesCatalogServiceProvider, accessTokenProvider);
  }

  public static OnlineIssueInfoSource newInstance(IssueApi issuesCatalogService,
      OnlineServicesAccessTokenProvider accessTokenProvider) {
    return new OnlineIssueInfoSource(issuesCatalogService, accessTokenProvider);
  }
}
