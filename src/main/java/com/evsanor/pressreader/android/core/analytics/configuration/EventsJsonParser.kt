/*
 * Turns the client configuration JSON into a map from service name to ServiceConfiguration,
 * reading only its analyticsEvents member.
 */
package com.evsanor.pressreader.android.core.analytics.configuration

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

internal object EventsJsonParser : (JsonElement) -> HashMap<String, ServiceConfiguration> {
    override fun invoke(json: JsonElement): HashMap<String, ServiceConfiguration> {
        // TypeToken keeps the generic type, so Gson builds ServiceConfiguration values rather than
        // plain maps.
        val listType = object : TypeToken<HashMap<String, ServiceConfiguration>>() {}.type
        return Gson().fromJson(json.asJsonObject["analyticsEvents"], listType)
    }
}
