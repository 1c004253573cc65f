/*
 * Declares the Retrofit GET calls for cobranding data. Each call takes its full address from the
 * @Url argument, sends the token as the accessToken query parameter, and returns the raw Response.
 */
package com.evsanor.pressreader.android.core.cobranding.data.api

import com.evsanor.pressreader.android.core.cobranding.data.model.CoBrandingConfigurationDto
import com.evsanor.pressreader.android.core.cobranding.data.model.NotificationTitlesDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface CoBrandingConfigurationServices {

    /**
     * No path is given here, so the caller must pass an absolute URL.
     */
    @GET
    suspend fun getCoBranding(
        @Url url: String,
        @Query("accessToken") accessToken: String
    ): Response<CoBrandingConfigurationDto>

    /**
     * The response body is an object of the titles (BroughtBy, ComplimentaryAccess, ...).
     */
    @GET
    suspend fun getNotificationTitles(
        @Url url: String,
        @Query("accessToken") accessToken: String
    ): Response<NotificationTitlesDto>
}
