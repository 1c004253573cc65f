/*
 * Dagger factory that builds an ItemRepositoryImpl around a RecentlyReadFlowDao. get() pulls a DAO
 * from the stored provider and passes it to newInstance, which calls the constructor, so each
 * get() returns a new repository. create wraps a provider, and newInstance builds from a DAO the
 * caller already has.
 */
package com.lanvinix.pressreader.android.data.dataSource.featured;

import com.lanvinix.pressreader.android.data.database.dao.RecentlyReadFlowDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import featured.data.ItemRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeaturedLocalDataSourceImpl_Factory implements Factory<ItemRepositoryImpl> {
    /**
     * The DAO is requested only when get() runs, not when the factory is made.
     */
    private final Provider<RecentlyReadFlowDao> daoProvider;

    public FeaturedLocalDataSourceImpl_Factory(Provider<RecentlyReadFlowDao> provider) {
        this.daoProvider = provider;
    }

    @Override // javax.inject.Provider
    public ItemRepositoryImpl get() {
        return newInstance(this.daoProvider.get());
    }

    public static FeaturedLocalDataSourceImpl_Factory create(Provider<RecentlyReadFlowDao> provider) {
        return new FeaturedLocalDataSourceImpl_Factory(provider);
    }

    public static ItemRepositoryImpl newInstance(RecentlyReadFlowDao recentlyReadFlowDao) {
        return new ItemRepositoryImpl(recentlyReadFlowDao);
    }
}
