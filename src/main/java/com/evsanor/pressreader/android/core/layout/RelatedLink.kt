/*
 * Builds an immutable link record from a Gson object, passing both capitalized and lowercase key
 * names for each field.
 */
package com.evsanor.pressreader.android.core.layout

import com.google.gson.JsonObject
import com.evsanor.pressreader.android.utils.json.JsonHelper

data class RelatedLink(
        val href: String,
        val text: String,
        val rel: RelatedLinkRelation = RelatedLinkRelation.Unknown,
        val type: String? = null,
        val title: String? = null
) {
    companion object {
        fun parse(json: JsonObject): RelatedLink {
            // Only the exact string "continuation" maps to Continuation; anything else, including
            // the "Unknown" fallback, becomes Unknown.
            val rel = JsonHelper.getFromKeys(json, "Unknown", "Rel", "rel").let { if (it == RelatedLinkRelation.Continuation.value) RelatedLinkRelation.Continuation else RelatedLinkRelation.Unknown }
            val href = JsonHelper.getFromKeys(json, "", "Href", "href")

            val text = JsonHelper.getFromKeys(json, "", "Text", "text")
            // Type and title fall back to null, while href and text fall back to empty strings.
            val type = JsonHelper.getFromKeys(json, null as String?, "Type", "type")
            val title = JsonHelper.getFromKeys(json, null as String?, "Title", "title")

            return RelatedLink(href, text, rel, type, title)
        }
    }
}
