/*
 * Retrofit suspend GET calls for catalog search, the catalog root and recently read items; each
 * takes a full URL and an access token and returns the raw Response.
 */
package catalog.api

import com.evsanor.pressreader.android.v3.catalog.data.model.CatalogRootDto
import com.lanvinix.pressreader.android.data.api.model.publication.PublicationsResponseDto
import com.lanvinix.pressreader.android.data.api.model.publication.RecentlyReadDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CatalogApi {

    /**
     * Each map entry becomes its own query parameter, and each category ID repeats the in
     * parameter.
     */
    @GET
    suspend fun searchCatalog(
        @Url url: String,
        @QueryMap queries: Map<String, String>,
        @Query("in") categories: List<Long>,
        @Query("accessToken") accessToken: String
    ): Response<PublicationsResponseDto>

    /**
     * Null categories or path leave those parameters out of the request.
     */
    @GET
    suspend fun getRootCatalog(
        @Url url: String,
        @Query("root") root: List<String>,
        @Query("in") categories: List<String>? = null,
        @Query("path") path: String? = null,
        @Query("accessToken") accessToken: String
    ): Response<CatalogRootDto>

    @GET
    suspend fun getRecentlyRead(
        @Url url: String,
        @Query("accessToken") accessToken: String
    ): Response<List<RecentlyReadDto>>
}
