/*
 * Holds content metadata mapped to snake_case JSON keys. toJson builds a new Moshi instance on
 * each call and serializes this object. Moshi leaves null optional fields out of the output by
 * default.
 */
package pl.lordator.android.lib.paywall.welvalia.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@JsonClass(generateAdapter = true)
data class ContentMeta(
    @Json(name = "category") val category: String,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "tags") val tags: List<String>,
    @Json(name = "canonical_url") val canonicalUrl: String? = null,
    @Json(name = "author") val author: String? = null
) {
    fun toJson(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(ContentMeta::class.java)
        return adapter.toJson(this)
    }
}
