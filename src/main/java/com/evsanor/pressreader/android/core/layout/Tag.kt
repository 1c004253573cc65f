/*
 * Converts a tag between Gson input and org.json output; parsing drops incomplete entries.
 */
package com.evsanor.pressreader.android.core.layout

import com.google.gson.JsonObject
import com.evsanor.pressreader.android.utils.json.JsonHelper
import org.json.JSONObject

data class Tag(val id: Int, val name: String, val weight: Double){


    companion object {
        fun parse(json: JsonObject): Tag? {
            val id = JsonHelper.getFromKeys(json, 0, 0, "id", "Id")
            val name = JsonHelper.getFromKeys(json, null as String?, "displayName", "DisplayName")
            val weight = JsonHelper.getFromKeys(json, .0, .0, "weight", "Weight")

            // An id of 0 or a null name marks the tag as unusable, so null is returned.
            if (id == 0 || name == null) {
                return null
            }

            return Tag(id, name, weight)
        }
    }


    /**
     * Writes into the caller's object using lowercase keys that parse also reads.
     */
    fun toJson(json: JSONObject) {
        json.put("id", id)
        json.put("displayName", name)
        json.put("weight", weight)
    }
}
