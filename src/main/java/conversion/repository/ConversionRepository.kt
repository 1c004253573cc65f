package conversion.repository

import javax.inject.Inject
import okhttp3.ResponseBody
import paywall.remote.PaywallApi
import pl.lordator.android.lib.paywall.welvalia.model.ConversionRequest
import retrofit2.Response

/**
 * Sends one conversion to the paywall API and waits for its answer.
 */
class ConversionRepository @Inject constructor(private val api: PaywallApi) {
    fun createExternalConversion(request: ConversionRequest): Response<ResponseBody> = api.createConversion(request).execute()
}
