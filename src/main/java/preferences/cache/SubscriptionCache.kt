/*
 * Persists SubscriptionResult objects as JSON strings in the private conversionPreference
 * SharedPreferences file, with one entry per user and SKU. Moshi with KotlinJsonAdapterFactory
 * converts each result, and both read and save derive the entry key through buildKey.
 */
package preferences.cache

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import subscription.SubscriptionResult

class SubscriptionCache(context: Context) {

    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val subscriptionResultAdapter: JsonAdapter<SubscriptionResult> = moshi.adapter(SubscriptionResult::class.java)

    private val preferences: SharedPreferences = context.getSharedPreferences(
        PRIVATE_DATA,
        Context.MODE_PRIVATE
    )
    companion object {
        private const val PRIVATE_DATA: String = "conversionPreference"
        private const val KEY_PREF_SUBSCRIPTION_RESULT: String = "ConversionPreferences_conversion"
    }
    /**
     * Joins the prefix, user ID and SKU with underscores, so userId "42" and sku "gold" give
     * ConversionPreferences_conversion_42_gold. A null SKU appears as _null.
     */
    private fun buildKey(userId: String?, sku: String?): String {
        return KEY_PREF_SUBSCRIPTION_RESULT + "_" + userId+ "_" + sku
    }

    fun getSubscriptionResult(
        userId: String,
        sku: String?
    ): SubscriptionResult? {
        val preferenceValue = preferences.getString(buildKey(userId, sku), null)

        preferenceValue?.let {
            // An IOException from parsing is logged under the Paywall tag, and the method falls
            // through to return null, as it does when no entry exists.
            try {
                return subscriptionResultAdapter.fromJson(it)
            } catch (e: IOException) {
                Log.e(
                    "Paywall",
                    "Error during read SubscriptionResult from preferences",
                    e
                )
            }
        }

        return null
    }

    fun saveSubscriptionResult(
        userId: String,
        subscriptionResult: SubscriptionResult
    ) {
        val preferenceValue = subscriptionResultAdapter.toJson(subscriptionResult)
        // The entry is keyed by the result's own sku, so reads must pass that SKU.
        preferences.edit()
            .putString(buildKey(userId, subscriptionResult.sku), preferenceValue)
            .apply()
    }
}
