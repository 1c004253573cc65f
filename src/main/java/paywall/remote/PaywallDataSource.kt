package paywall.remote

import app.core.PaywallConfig
import io.reactivex.Observable

/**
 * Reads the product config (tier name to product ids) from the paywall API.
 */
class PaywallDataSource(
    private val paywallConfiguration: PaywallConfig,
    private val api: PaywallApi
) {
    fun getConfig(): Observable<Map<String, List<String>>> = Observable.fromCallable {
        val response = api.getConfig("android", paywallConfiguration.applicationVersionName).execute()
        response.body()?.config ?: throw IllegalStateException("Paywall config response ${response.code()}")
    }
}
