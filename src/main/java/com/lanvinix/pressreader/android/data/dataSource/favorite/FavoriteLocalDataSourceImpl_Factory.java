/*
 * Dagger factory that builds a FavoritesRepositoryImpl around a FavoritesDao. get() asks the
 * stored provider for a DAO and hands it to newInstance, which calls the constructor, so each
 * get() call returns a fresh repository. create only wraps a provider, and newInstance lets
 * callers build one from a DAO they already hold.
 */
package com.lanvinix.pressreader.android.data.dataSource.favorite;

import com.lanvinix.pressreader.android.data.database.dao.FavoritesDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import favorites.FavoritesRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoriteLocalDataSourceImpl_Factory implements Factory<FavoritesRepositoryImpl> {
    private final Provider<FavoritesDao> favoriteDaoProvider;

    public FavoriteLocalDataSourceImpl_Factory(Provider<FavoritesDao> provider) {
        this.favoriteDaoProvider = provider;
    }

    @Override // javax.inject.Provider
    public FavoritesRepositoryImpl get() {
        return newInstance(this.favoriteDaoProvider.get());
    }

    public static FavoriteLocalDataSourceImpl_Factory create(Provider<FavoritesDao> provider) {
        return new FavoriteLocalDataSourceImpl_Factory(provider);
    }

    public static FavoritesRepositoryImpl newInstance(FavoritesDao favoritesDao) {
        return new FavoritesRepositoryImpl(favoritesDao);
    }
}
