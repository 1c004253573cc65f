/*
 * Extends GsonBuilder with one chainable setup that makes untyped numbers parse as Long when
 * integral and attaches custom serializers for PageMode and Map, returning the same builder.
 */
package app.serialization

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.galrerel.compass.core.model.PingDataVarsSerializer
import com.galrerel.compass.core.model.UserTypeSerializer
import app.page.PageMode

fun GsonBuilder.configure(): GsonBuilder {
    return this
        // Integral JSON numbers become Long instead of Double.
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .registerTypeAdapter(PageMode::class.java, UserTypeSerializer())
        .registerTypeAdapter(Map::class.java, PingDataVarsSerializer())
}
