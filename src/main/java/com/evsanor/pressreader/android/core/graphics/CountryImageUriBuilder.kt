/*
 * Builds a country flag image URL by appending a density-dependent path to the images base URL of
 * the first online service, delivered as an RxJava Single.
 */
package com.evsanor.pressreader.android.core.graphics

import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.di.ServiceLocator
import io.reactivex.Single

class CountryImageUriBuilder {
    private val size: Int
        get() = when {
            GlobalConfiguration.DPI >= 3f -> 96
            GlobalConfiguration.DPI >= 2f -> 64
            GlobalConfiguration.DPI > 1f || GlobalConfiguration.isTablet() -> 48
            else -> 32
        }

    private fun getUrlParams(size: Int, iso: String): String {
        return "flags/countries/" + size + "/" + iso + ".png"
    }

    fun getCountryFlagUri(country: Country): Single<String> {
        val service = ServiceLocator.getInstance().serviceReachability.getOnlineServices(true).first()
        return ClientConfigService.getImagesUrls(service)
                .map { str ->  str+getUrlParams(size, country.getISOCode()) }
    }
}
