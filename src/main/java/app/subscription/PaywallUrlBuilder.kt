/*
 * Builds the URL-encoded query string sent with a paywall template request. It carries the
 * platform, app version, content metadata as JSON and localized prices as nested JSON. When
 * present, the account email and active subscription tier are added too. Prices come from
 * PaywallPreferences and are grouped by the period named in their product key before
 * serialisation.
 */
package app.subscription

import android.net.Uri
import app.conversion.PaywallPreferences
import app.core.Account
import app.core.PaywallConfig
import app.paywall.access.TemplateRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class PaywallUrlBuilder @Inject constructor(
        private val paywallConfiguration: PaywallConfig,
        private val paywallPreferences: PaywallPreferences,
        private val account: Account
) {
    // Groups prices by the first known period contained in the product key, with that period prefix removed
    private fun groupPricesByPeriod() = paywallPreferences.prices.toList()
            .groupBy { paywallPreferences.periods.toSet().firstOrNull { period -> it.first.contains(period) } ?: "" }
            .mapValues { group -> group.value.map { it.first.replaceFirst("${group.key}_", "") to it.second }.toMap() }

    /**
     * Example: a price key monthly_basic, with monthly among the known periods, becomes
     * {"monthly":{"basic":...}}. Keys that match no known period are collected into one separate
     * group.
     */
    private fun pricesToJson(): String = Moshi.Builder().build()
            .let { it.adapter<Map<String, Map<String, String?>>>(Types.newParameterizedType(Map::class.java, String::class.java, Map::class.java)) }
            .toJson(groupPricesByPeriod())

    /**
     * The optional parameters sit in also blocks, so a null email or tier leaves that parameter
     * out. A null encodedQuery yields an empty string.
     */
    fun buildQuery(templateRequest: TemplateRequest): String = Uri.Builder()
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("app_version", paywallConfiguration.applicationVersionName)
            .appendQueryParameter("content_meta", templateRequest.contentMeta.toJson())
            .appendQueryParameter("localized_prices", pricesToJson())
            .also {
                account.email?.let { email ->
                    it.appendQueryParameter("user_email", email)
                }
            }
            .also {
                templateRequest.subscriptionTier?.let { subscriptionLevel ->
                    it.appendQueryParameter("active_subscription_tier", subscriptionLevel.value)
                }
            }
            .build()
            .encodedQuery
            ?: ""
}
