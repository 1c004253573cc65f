/*
 * Builds a LocalCatalogRepository from three database DAOs: one for catalog items, one for
 * publication categories and one for recently read entries. The factory keeps a Provider for each
 * and, on every get(), resolves all three and passes them to newInstance, which forwards them
 * unchanged to the repository constructor. create(), the constructor and newInstance all take the
 * dependencies in the same item, category, recently read sequence.
 */
package com.lanvinix.pressreader.android.data.dataSource;

import com.lanvinix.pressreader.android.data.database.dao.CatalogItemDao;
import com.lanvinix.pressreader.android.data.database.dao.PublicationCategoryDao;
import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadDao;

import app.catalog3.LocalCatalogRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationsCatalogLocalDataSourceImpl_Factory implements Factory<LocalCatalogRepository> {
  /**
   * The three provider fields are set once in the constructor and never reassigned.
   */
  private final Provider<CatalogItemDao> publicationDaoProvider;

  private final Provider<PublicationCategoryDao> categoryDaoProvider;

  private final Provider<RecentlyReadDao> recentlyReadDtoProvider;

  public PublicationsCatalogLocalDataSourceImpl_Factory(
      Provider<CatalogItemDao> publicationDaoProvider,
      Provider<PublicationCategoryDao> categoryDaoProvider,
      Provider<RecentlyReadDao> recentlyReadDtoProvider) {
    this.publicationDaoProvider = publicationDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.recentlyReadDtoProvider = recentlyReadDtoProvider;
  }

  @Override
  public LocalCatalogRepository get() {
    // All three providers are read on each call, left to right, before a new repository is
    // constructed; an exception from any of them leaves no repository built.
    return newInstance(publicationDaoProvider.get(), categoryDaoProvider.get(), recentlyReadDtoProvider.get());
  }

  public static PublicationsCatalogLocalDataSourceImpl_Factory create(
      Provider<CatalogItemDao> publicationDaoProvider,
      Provider<PublicationCategoryDao> categoryDaoProvider,
      Provider<RecentlyReadDao> recentlyReadDtoProvider) {
    return new PublicationsCatalogLocalDataSourceImpl_Factory(publicationDaoProvider, categoryDaoProvider, recentlyReadDtoProvider);
  }

  public static LocalCatalogRepository newInstance(CatalogItemDao publicationDao,
      PublicationCategoryDao categoryDao, RecentlyReadDao recentlyReadDao) {
    return new LocalCatalogRepository(publicationDao, categoryDao, recentlyReadDao);
  }
}
