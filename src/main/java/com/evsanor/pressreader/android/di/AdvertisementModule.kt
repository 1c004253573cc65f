/*
 * Supplies the AdvertisementFramework from two frameworks given to the module's constructor. It
 * returns adManagerFramework when the configuration enables advertisement display, and
 * adMobFramework otherwise. The provider has no scope, so nothing is cached.
 */
package com.evsanor.pressreader.android.di

import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework

import dagger.Module
import dagger.Provides

/**
 * Holds both frameworks the composer builds; the configuration picks one on each request.
 */
@Module
class AdvertisementModule(
    private val adManagerFramework: AdvertisementFramework,
    private val adMobFramework: AdvertisementFramework
) {

    @Provides
    fun advertisementFramework(appConfiguration: AppConfiguration): AdvertisementFramework =
        if (appConfiguration.advertisementSettings.isAdvertisementDisplayEnabled) adManagerFramework else adMobFramework
}
