/*
 * Declares the Retrofit calls for featured content. Each call takes a full request URL through
 * @Url, so the caller builds the address and the client's base URL is not applied. Each call
 * returns the raw Response.
 */
package com.evsanor.pressreader.android.v3.featured.data.api

import com.evsanor.pressreader.android.v3.featured.data.model.FeaturedContentDto
import com.evsanor.pressreader.android.v3.featured.data.model.FeaturedContentListDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface FeaturedContentServices {

    @GET
    suspend fun getDocument(@Url url: String): Response<FeaturedContentDto>

    /**
     * The offset and limit parameters page the list, and the access token travels as a query
     * parameter. This call is typed to a list of publications only.
     */
    @GET
    suspend fun getRecommended(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("accessToken") accessToken: String
    ): Response<FeaturedContentListDto<FeaturedContentDto.Publication>>

    /**
     * Unlike the recommended call, the hotspot list holds mixed FeaturedContentDto items, each of
     * which may be a publication, a document or empty.
     */
    @GET
    suspend fun getFeaturedByHotSpot(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("accessToken") accessToken: String
    ): Response<FeaturedContentListDto<FeaturedContentDto>>
}
