/*
 * Provides the featured-content data stack and a Gson instance for the OEM graph. The Retrofit
 * provider creates FeaturedContentServices, which the remote data source can receive. The
 * repository combines that data source with the app configuration and the hotzone controller. All
 * three providers are singleton-scoped, so each object is built once per component.
 */
package com.evsanor.pressreader.android.oem.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider
import com.evsanor.pressreader.android.v3.featured.data.DefaultFeaturedContentRepository
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import com.evsanor.pressreader.android.v3.featured.data.api.FeaturedContentServices
import com.evsanor.pressreader.android.v3.featured.data.dataSource.FeaturedContentRemoteDataSource

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Singleton

@Module
class OemPublicationsModule {
    @Singleton
    @Provides
    fun provideFeaturedContentRepository(
        featuredContentRemoteDataSource: FeaturedContentRemoteDataSource,
        appConfiguration: AppConfiguration,
        hotzoneController: HotzoneController
    ): FeaturedContentRepository {
        // The repository gets a new CompositeDisposable of its own, not one shared with other
        // classes.
        return DefaultFeaturedContentRepository(
            featuredContentRemoteDataSource,
            appConfiguration,
            hotzoneController,
            CompositeDisposable()
        )
    }

    @Singleton
    @Provides
    fun provideFeaturedContentServices(provider: OnlineServicesRetrofitProvider): FeaturedContentServices {
        // Retrofit builds an implementation of the service interface from its annotated methods.
        return provider.getService(FeaturedContentServices::class.java)
    }

    @Singleton
    @Provides
    fun provideGson(): Gson {
        // setLenient makes Gson accept JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        return GsonBuilder()
            .setLenient()
            .create()
    }
}
