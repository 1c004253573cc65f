package catalog.api

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface IssueApi {
    @GET
    suspend fun getIssue(
        @Url url: String,
        @Query("cid") cid: String,
        @Query("issueDate") issueDate: String,
        @Query("accessToken") accessToken: String
    ): Any

    @GET
    suspend fun getIssues(
        @Url url: String,
        @Query("cid") cid: String,
        @Query("accessToken") accessToken: String
    ): Any
}
