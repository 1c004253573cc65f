/*
 * Reads the paywall configuration as a map from string keys to lists of strings.
 */
package pl.lordator.android.lib.paywall.welvalia.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallConfigResponse(
    @Json(name = "config") val config: Map<String, List<String>>
)
