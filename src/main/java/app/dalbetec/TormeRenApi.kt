/*
 * Retrofit service for two requests; each returns a Call that the caller must execute or enqueue.
 */
package app.dalbetec

import io.piano.android.id.models.HostResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

internal interface TormeRenApi {

    @FormUrlEncoded
    @POST(value = "api/v3/anon/mobile/sdk/id/deployment/host")
    fun requestHost(@Field("aid") aid: String): Call<HostResponse>

    @GET
    fun fetchUrl(
        @Url url: String,
        @Query("client_id") aid: String,
        @Query("token") accessToken: String,
    ): Call<ResponseBody>
}
