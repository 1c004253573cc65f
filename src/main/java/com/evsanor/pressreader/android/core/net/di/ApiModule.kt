/*
 * Dagger module that provides singleton API interfaces. It creates all three service interfaces
 * from one OnlineServicesRetrofitProvider, which is built from GeneralInfo, Context and the
 * lenient Gson provided here. Dagger resolves that dependency order, so the Gson and the provider
 * exist before any service is requested.
 */
package com.evsanor.pressreader.android.core.net.di

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evsanor.pressreader.android.core.catalog.books.data.api.BooksServices
import com.evsanor.pressreader.android.core.cobranding.data.api.CoBrandingConfigurationServices
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.net.api.PageViewAnalyticsService
import com.evsanor.pressreader.android.core.net.provider.OnlineServicesRetrofitProvider

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ApiModule {
    @Provides
    @Singleton
    fun providePageViewAnalyticsService(provider: OnlineServicesRetrofitProvider): PageViewAnalyticsService {
        // Through @Singleton, each interface is created once per component and then reused.
        return provider.getService(PageViewAnalyticsService::class.java)
    }

    @Provides
    @Singleton
    fun provideCoBrandingConfigurationServices(provider: OnlineServicesRetrofitProvider): CoBrandingConfigurationServices {
        return provider.getService(CoBrandingConfigurationServices::class.java)
    }

    @Provides
    @Singleton
    fun provideBooksServices(provider: OnlineServicesRetrofitProvider): BooksServices {
        return provider.getService(BooksServices::class.java)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson{
        // Lenient mode lets Gson accept JSON that strict parsing would reject.
        return GsonBuilder().setLenient().create()
    }

    @Provides
    @Singleton
    fun provideOnlineServicesRetrofitProvider(
        context: Context,
        generalInfo: GeneralInfo,
        gson: Gson
    ): OnlineServicesRetrofitProvider {
        // Constructor argument order is generalInfo, context, gson, which differs from this
        // method's parameter order.
        return OnlineServicesRetrofitProvider(generalInfo, context, gson)
    }
}
