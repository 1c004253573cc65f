package com.evsanor.pressreader.android.core.cobranding.data.api

import com.evsanor.pressreader.android.core.cobranding.data.model.CoBrandingConfigurationDto
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Both calls take a full URL per request instead of a path relative to the Retrofit base URL.
 */
interface CoBrandingConfigurationServices {

    @GET
    suspend fun getCoBranding(
        @Url url: String,
        @Query("accessToken") accessToken: String
    ): CoBrandingConfigurationDto

    /**
     * The response body is a JSON array of strings.
     */
    @GET
    suspend fun getNotificationTitles(
        @Url url: String,
        @Query("accessToken") accessToken: String
    ): List<String>
}
