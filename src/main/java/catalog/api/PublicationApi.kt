/*
 * Retrofit suspend GET calls for publication data, each given a full URL and an access token.
 */
package catalog.api

import com.lanvinix.pressreader.android.data.api.model.publication.FavoriteDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PublicationApi {
    @GET
    suspend fun getPublicationInfo(
        @Url url: String,
        @Query("accessToken") accessToken: String
    ): Response<List<FavoriteDto>>

    /**
     * The response body is discarded, so callers can only read the status and headers.
     */
    @GET
    suspend fun getPublicationByCid(
        @Url url: String,
        @Query("cid") cid: String,
        @Query("accessToken") accessToken: String
    ): Response<Unit>
}
