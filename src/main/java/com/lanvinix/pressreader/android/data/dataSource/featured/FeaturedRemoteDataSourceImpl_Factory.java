/*
 * Dagger factory that builds a FeaturedRepositoryImpl from a SearchApi and an
 * OnlineServicesAccessTokenProvider. get() draws one value from each stored provider and passes
 * them to newInstance, which invokes the constructor, so each get() call creates a new repository.
 * create wraps the two providers, and newInstance builds from values already held.
 */
package com.lanvinix.pressreader.android.data.dataSource.featured;

import com.evsanor.pressreader.android.core.net.OnlineServicesAccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import catalog.api.SearchApi;

import featured.data.FeaturedRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeaturedRemoteDataSourceImpl_Factory implements Factory<FeaturedRepositoryImpl> {
    private final Provider<SearchApi> featuredServiceProvider;
    private final Provider<OnlineServicesAccessTokenProvider> onlineServicesAccessTokenProvider;

    public FeaturedRemoteDataSourceImpl_Factory(Provider<SearchApi> provider, Provider<OnlineServicesAccessTokenProvider> provider2) {
        this.featuredServiceProvider = provider;
        this.onlineServicesAccessTokenProvider = provider2;
    }

    @Override // javax.inject.Provider
    public FeaturedRepositoryImpl get() {
        // Neither provider is consulted until get() runs, so the new repository receives whatever
        // those providers return at that moment.
        return newInstance(this.featuredServiceProvider.get(), this.onlineServicesAccessTokenProvider.get());
    }

    public static FeaturedRemoteDataSourceImpl_Factory create(Provider<SearchApi> provider, Provider<OnlineServicesAccessTokenProvider> provider2) {
        return new FeaturedRemoteDataSourceImpl_Factory(provider, provider2);
    }

    public static FeaturedRepositoryImpl newInstance(SearchApi searchApi, OnlineServicesAccessTokenProvider onlineServicesAccessTokenProvider) {
        return new FeaturedRepositoryImpl(searchApi, onlineServicesAccessTokenProvider);
    }
}
