/*
 * Declares Retrofit calls that take their full URL per call through @Url and send the access token
 * as a query parameter. Each call returns the raw Response rather than only the body.
 */
package com.evsanor.pressreader.android.v3.catalog.data.api

import com.lanvinix.pressreader.android.data.api.model.publication.RecentlyReadDto
import com.evsanor.pressreader.android.v3.catalog.data.model.CatalogRootDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PublicationsCatalogServices {

    @GET
    suspend fun getRootCatalog(
        @Url url: String,
        @Query("root") root: List<String>,
        @Query("accessToken") accessToken: String
    ): Response<CatalogRootDto>

    @GET
    suspend fun getRecentlyRead(
        @Url url: String,
        @Query("accessToken") accessToken: String
    ): Response<List<RecentlyReadDto>>

}
