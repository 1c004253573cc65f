/*
 * Holds the owned publication ids read from JSON. bindUser replaces the list and returns the same
 * instance, so calls can be chained.
 */
package com.evsanor.pressreader.android.core.usermodel

import com.google.gson.JsonElement
import com.evsanor.pressreader.android.utils.json.JsonHelper

class FullUserProfile {

    var ownedPublications: List<String> = ArrayList()
        private set

    fun bindUser(data: JsonElement?): FullUserProfile {
        this.ownedPublications =
            JsonHelper.getAsStringList(JsonHelper.getAsJsonArray(data, "ownedPublications"))
        return this
    }
}
