/*
 * Dagger factory that builds a MyNewspapersService from a PublicationApi and an
 * OnlineServicesAccessTokenProvider. get() pulls one value from each stored provider and passes
 * both to newInstance, which calls the constructor, so every get() yields a new service. create
 * wraps the two providers, and newInstance builds directly from values already in hand.
 */
package com.lanvinix.pressreader.android.data.dataSource.favorite;

import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import catalog.api.PublicationApi;

import favorites.MyNewspapersService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoritesRemoteDataSourceImpl_Factory implements Factory<MyNewspapersService> {
    private final Provider<PublicationApi> favoritesServicesProvider;
    private final Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider;

    public FavoritesRemoteDataSourceImpl_Factory(Provider<PublicationApi> provider, Provider<OnlineServicesAccessTokenProvider> provider2) {
        this.favoritesServicesProvider = provider;
        this.onlineServicesAccessTokenProvider = provider2;
    }

    @Override // javax.inject.Provider
    public MyNewspapersService get() {
        // The API provider is queried before the token provider, and the two values are passed in
        // that order to match the constructor's parameters; because their types differ, swapping
        // them would not compile.
        return newInstance(this.favoritesServicesProvider.get(), this.onlineServicesAccessTokenProvider.get());
    }

    public static FavoritesRemoteDataSourceImpl_Factory create(Provider<PublicationApi> provider, Provider<OnlineServicesAccessTokenProvider> provider2) {
        return new FavoritesRemoteDataSourceImpl_Factory(provider, provider2);
    }

    public static MyNewspapersService newInstance(PublicationApi publicationApi, OnlineServicesAccessTokenProvider onlineServicesAccessTokenProvider) {
        return new MyNewspapersService(publicationApi, onlineServicesAccessTokenProvider);
    }
}
