/*
 * Holds the request body that pairs a user's email and id with in-app purchase data and an
 * optional signature, under the listed JSON keys.
 */
package pl.lordator.android.lib.paywall.welvalia.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversionRequest(
        @Json(name = "user_email") val userEmail: String,
        @Json(name = "user_id") val userId: String,
        @Json(name = "INAPP_PURCHASE_DATA") val inAppPurchaseData: String,
        @Json(name = "INAPP_DATA_SIGNATURE") val inAppDataSignature: String?
)
