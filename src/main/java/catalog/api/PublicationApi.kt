package catalog.api

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PublicationApi {
    @GET
    suspend fun getPublicationInfo(
        @Url url: String,
        @Query("accessToken") accessToken: String
    ): Any

    @GET
    suspend fun getPublicationByCid(
        @Url url: String,
        @Query("cid") cid: String,
        @Query("accessToken") accessToken: String
    ): Any
}
