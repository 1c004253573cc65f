/*
 * Dagger factory that builds an IssueDaoRepository around a PublicationDao taken from the injected
 * provider. Each get() pulls a DAO and constructs a new repository; whether repositories share one
 * DAO depends only on how that provider is bound.
 */
package com.lanvinix.pressreader.android.data.dataSource;

import com.lanvinix.pressreader.android.data.database.dao.PublicationDao;

import app.catalog3.IssueDaoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogIssuesLocalDataSourceImpl_Factory implements Factory<IssueDaoRepository> {
  /**
   * Held as a Provider rather than a DAO, so no DAO is requested until the first get().
   */
  private final Provider<PublicationDao> issueDaoProvider;

  public CatalogIssuesLocalDataSourceImpl_Factory(Provider<PublicationDao> issueDaoProvider) {
    this.issueDaoProvider = issueDaoProvider;
  }

  @Override
  public IssueDaoRepository get() {
    return newInstance(issueDaoProvider.get());
  }

  public static CatalogIssuesLocalDataSourceImpl_Factory create(
      Provider<PublicationDao> issueDaoProvider) {
    return new CatalogIssuesLocalDataSourceImpl_Factory(issueDaoProvider);
  }

  public static IssueDaoRepository newInstance(PublicationDao issueDao) {
    return new IssueDaoRepository(issueDao);
  }
}
