/*
 * Provides app-wide singletons for the publications catalog, featured content, co-branding,
 * hotzone access and the Braze SDK. Three service interfaces are obtained from the shared
 * OnlineServicesRetrofitProvider through getService. The repositories wrap remote data sources
 * together with the HotzoneController and AppConfiguration. Because of @Singleton, each binding is
 * built once per component, on first request.
 */
package com.evsanor.pressreader.android.di

import android.content.Context
import com.braze.Braze
import com.evsanor.pressreader.android.core.cobranding.data.CoBrandingConfigurationRepository
import com.evsanor.pressreader.android.core.cobranding.data.DefaultCoBrandingConfigurationRepository
import com.evsanor.pressreader.android.core.cobranding.data.datasource.CoBrandingConfigurationRemoteDataSource
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider
import com.evsanor.pressreader.android.settings.repository.HotzoneDataRepository
import com.evsanor.pressreader.android.settings.repository.HotzoneRepository
import com.evsanor.pressreader.android.v3.catalog.data.DefaultPublicationsCatalogRepository
import com.evsanor.pressreader.android.v3.catalog.data.PublicationsCatalogRepository
import com.evsanor.pressreader.android.v3.catalog.data.api.PublicationsCatalogServices
import com.evsanor.pressreader.android.v3.catalog.data.dataSource.PublicationsCatalogRemoteDataSource
import com.evsanor.pressreader.android.v3.featured.data.DefaultFeaturedContentRepository
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import com.evsanor.pressreader.android.v3.featured.data.api.FeaturedContentServices
import com.evsanor.pressreader.android.v3.featured.data.dataSource.FeaturedContentRemoteDataSource
import dagger.Module
import dagger.Provides
import catalog.api.PublicationApi
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Singleton

@Module
class PublicationsModule {
    @Provides
    @Singleton
    fun provideBrazeInstance(context: Context): Braze {
        // The @Singleton scope caches whatever Braze.getInstance returns for the Context that
        // Dagger supplies.
        return Braze.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideCoBrandingConfigurationRepository(
        coBrandingConfigurationRemoteDataSource: CoBrandingConfigurationRemoteDataSource,
        hotzoneController: HotzoneController,
    ): CoBrandingConfigurationRepository =
        DefaultCoBrandingConfigurationRepository(hotzoneController, coBrandingConfigurationRemoteDataSource)

    /**
     * Bound by its return type, PublicationApi. Dagger ignores the method name, so consumers
     * request PublicationApi itself.
     */
    @Provides
    @Singleton
    fun provideFavouritesServices(provider: OnlineServicesRetrofitProvider): PublicationApi =
        provider.getService(PublicationApi::class.java)

    @Provides
    @Singleton
    fun provideFeaturedContentRepository(
        featuredContentRemoteDataSource: FeaturedContentRemoteDataSource,
        appConfig: AppConfiguration,
        hotzoneController: HotzoneController
    ): FeaturedContentRepository =
        DefaultFeaturedContentRepository(featuredContentRemoteDataSource, appConfig, hotzoneController, CompositeDisposable())

    @Provides
    @Singleton
    fun provideFeaturedContentServices(provider: OnlineServicesRetrofitProvider): FeaturedContentServices =
        provider.getService(FeaturedContentServices::class.java)

    /**
     * Exposes the HotzoneController through the HotzoneRepository interface, wrapping whichever
     * controller instance the graph supplies.
     */
    @Provides
    @Singleton
    fun provideHotzoneRepository(
        hotzoneController: HotzoneController
    ): HotzoneRepository =
        HotzoneDataRepository(hotzoneController)

    @Provides
    @Singleton
    fun providePublicationsCatalogRepository(
        publicationsCatalogRemoteDataSource: PublicationsCatalogRemoteDataSource
    ): PublicationsCatalogRepository =
        DefaultPublicationsCatalogRepository(publicationsCatalogRemoteDataSource)

    /**
     * Like the other two services, the catalog services interface is fetched once from the
     * provider and then reused for the life of the component.
     */
    @Provides
    @Singleton
    fun providePublicationsCatalogServices(provider: OnlineServicesRetrofitProvider): PublicationsCatalogServices =
        provider.getService(PublicationsCatalogServices::class.java)
}
