/*
 * Holds a tag-style interest parsed from JSON, where equality and hashing use only the id. It also
 * builds a PNG image URL once SmartFlowConfig emits its first config.
 */
package com.evsanor.pressreader.android.core.onboarding.model

import android.text.TextUtils
import com.google.gson.JsonObject
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import com.evsanor.pressreader.android.utils.json.JsonHelper

data class Interest(val id: Int, val name: String, val description: String? = null, val imageId: String? = null) {

    /**
     * This is true only for a non-null, non-empty description.
     */
    fun hasDescription(): Boolean = !TextUtils.isEmpty(description)

    /**
     * The URL concatenates downloadUrl, imageId, PNG encoding and the requested width, and it is
     * emitted only after the config arrives.
     */
    fun getImageUrl(width: Int) = SmartFlowConfig.getInstance().firstOrError().map { config: SmartFlowConfig ->
        "${config.downloadUrl}${imageId}?encoding=png&width=$width"
    }

    // Interests are identified by id only
    override fun equals(other: Any?): Boolean {
        return other?.let { other is Interest && id == other.id } ?: false
    }

    /**
     * Hashing by id matches equals, so sets treat two interests with the same id as one even when
     * their names differ.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        fun parse(json: JsonObject): Interest? {
            val interestId = JsonHelper.get(json, "id", -1)
            val name = JsonHelper.get(json, "displayName", null)
            // An absent id falls back to -1, so entries with no id, a non-positive id or no
            // displayName return null instead of throwing.
            if (interestId > 0 && name != null) {
                val description = JsonHelper.get(json, "description", null)
                val imageId = JsonHelper.get(json, "imageId", null)
                return Interest(interestId, name, description, imageId)
            }
            return null
        }
    }
}
