/*
 * A single Retrofit suspend GET call for search; each queries map entry becomes its own query
 * parameter next to the access token.
 */
package catalog.api

import com.lanvinix.pressreader.android.data.api.model.publication.RecommendedResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface SearchApi {
    @GET
    suspend fun search(
        @Url url: String,
        @QueryMap queries: Map<String, String>,
        @Query("accessToken") accessToken: String
    ): Response<RecommendedResponseDto>
}
