/*
 * Exposes four catalog network interfaces to the graph, each obtained by class from the shared
 * OnlineServicesRetrofitProvider and kept as one instance per CatalogComponent.
 */
package com.lanvinix.pressreader.android.di

import catalog.api.CatalogApi
import catalog.api.IssueApi
import catalog.api.PublicationApi
import catalog.api.SearchApi
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CatalogApiModule {

    /**
     * Dagger binds by return type, so this method supplies PublicationApi whatever its name says;
     * the same holds for the three providers below.
     */
    @Singleton
    @Provides
    fun provideFavoritesService(provider: OnlineServicesRetrofitProvider): PublicationApi {
        return provider.getService(PublicationApi::class.java)
    }

    @Singleton
    @Provides
    fun provideFeaturedService(provider: OnlineServicesRetrofitProvider): SearchApi {
        return provider.getService(SearchApi::class.java)
    }

    @Singleton
    @Provides
    fun provideIssuesCatalogService(provider: OnlineServicesRetrofitProvider): IssueApi {
        return provider.getService(IssueApi::class.java)
    }

    @Singleton
    @Provides
    fun providePublicationsCatalogService(provider: OnlineServicesRetrofitProvider): CatalogApi {
        return provider.getService(CatalogApi::class.java)
    }
}
