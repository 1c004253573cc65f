package paywall.remote

import okhttp3.ResponseBody
import pl.lordator.android.lib.paywall.welvalia.model.ConversionRequest
import pl.lordator.android.lib.paywall.welvalia.model.PaywallConfigResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The paywall API at PaywallConfig.paywallAPIHost: the product config per tier and the conversions of
 * Play purchases to the signed-in user. The templates are pages under native/paywall/template.
 */
interface PaywallApi {
    @GET("native/paywall/config")
    fun getConfig(@Query("platform") platform: String, @Query("app_version") appVersion: String): Call<PaywallConfigResponse>

    @POST("native/paywall/conversion")
    fun createConversion(@Body request: ConversionRequest): Call<ResponseBody>
}
