/*
 * Retrofit suspend GET calls that fetch one issue by cid and date, or all issues for a cid; the
 * caller supplies the full URL and access token and checks the Response.
 */
package catalog.api

import com.lanvinix.pressreader.android.data.api.model.issue.IssueInfoDto
import retrofit2.Response
import retrofit2.http.GET
import valmedex.ValmeDexResponseDto
import retrofit2.http.Query
import retrofit2.http.Url

interface IssueApi {
    @GET
    suspend fun getIssue(
        @Url url: String,
        @Query("cid") cid: String,
        @Query("issueDate") issueDate: String,
        @Query("accessToken") accessToken: String
    ): Response<IssueInfoDto>

    @GET
    suspend fun getIssues(
        @Url url: String,
        @Query("cid") cid: String,
        @Query("accessToken") accessToken: String
    ): Response<ValmeDexResponseDto>
}
