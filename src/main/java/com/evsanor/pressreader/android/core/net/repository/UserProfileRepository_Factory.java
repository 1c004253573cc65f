/*
 * Builds the UserProfileRepository from a UserDataSource, a DqResponseCache and three XML mappers:
 * one to a UserSocialProfile, one to a SparseArray of form-field values and one to an account
 * status after a credit-card update. The five providers are only stored at construction. get()
 * reads each one once, in constructor order, and newInstance passes the values by position to the
 * repository's constructor. No instance is kept here, so the Singleton scope in the metadata is
 * not enforced by this class.
 */
package com.evsanor.pressreader.android.core.net.repository;

import com.evsanor.pressreader.android.core.net.datasource.UserDataSource;
import com.evsanor.pressreader.android.core.net.datasource.cache.DqResponseCache;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUpdateAccountStatusCCMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserProfileSparseArray;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserSocialProfileMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserProfileRepository_Factory implements Factory<UserProfileRepository> {
  private final Provider<UserDataSource> dqDataSourceProvider;

  // Supplies the repository's second parameter, cacheDataSource, with a DqResponseCache.
  private final Provider<DqResponseCache> cacheDataSourceProvider;

  private final Provider<XmlNodeToUserSocialProfileMapper> mapperToProfileProvider;

  private final Provider<XmlNodeToUserProfileSparseArray> mapperToSparseArrayProvider;

  private final Provider<XmlNodeToUpdateAccountStatusCCMapper> mapperUpdateCCDataProvider;

  public UserProfileRepository_Factory(Provider<UserDataSource> dqDataSourceProvider, Provider<DqResponseCache> cacheDataSourceProvider, Provider<XmlNodeToUserSocialProfileMapper> mapperToProfileProvider, Provider<XmlNodeToUserProfileSparseArray> mapperToSparseArrayProvider, Provider<XmlNodeToUpdateAccountStatusCCMapper> mapperUpdateCCDataProvider) {
    this.dqDataSourceProvider = dqDataSourceProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.mapperToProfileProvider = mapperToProfileProvider;
    this.mapperToSparseArrayProvider = mapperToSparseArrayProvider;
    this.mapperUpdateCCDataProvider = mapperUpdateCCDataProvider;
  }

  @Override
  public UserProfileRepository get() {
    // Each call resolves the five providers anew and builds a separate repository. The two data
    // sources come first, then the mappers in profile, sparse-array and credit-card order.
    return newInstance(dqDataSourceProvider.get(), cacheDataSourceProvider.get(), mapperToProfileProvider.get(), mapperToSparseArrayProvider.get(), mapperUpdateCCDataProvider.get());
  }

  public static UserProfileRepository_Factory create(Provider<UserDataSource> dqDataSourceProvider, Provider<DqResponseCache> cacheDataSourceProvider, Provider<XmlNodeToUserSocialProfileMapper> mapperToProfileProvider, Provider<XmlNodeToUserProfileSparseArray> mapperToSparseArrayProvider, Provider<XmlNodeToUpdateAccountStatusCCMapper> mapperUpdateCCDataProvider) {
    return new UserProfileRepository_Factory(dqDataSourceProvider, cacheDataSourceProvider, mapperToProfileProvider, mapperToSparseArrayProvider, mapperUpdateCCDataProvider);
  }

  public static UserProfileRepository newInstance(UserDataSource dqDataSource, DqResponseCache cacheDataSource, XmlNodeToUserSocialProfileMapper mapperToProfile, XmlNodeToUserProfileSparseArray mapperToSparseArray, XmlNodeToUpdateAccountStatusCCMapper mapperUpdateCCData) {
    // The three mappers have distinct types, so a constructor change that reorders them shows up
    // here as a type error rather than a silent swap.
    return new UserProfileRepository(dqDataSource, cacheDataSource, mapperToProfile, mapperToSparseArray, mapperUpdateCCData);
  }
}
