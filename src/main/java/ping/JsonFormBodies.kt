package ping

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.FormBody

internal object JsonFormBodies {

    /**
     * Adds each field of a JsonObject to the form body builder. Primitives are added as their string value, any
     * other element (arrays, nested objects, null) as its JSON string representation
     */
    internal fun addJsonFields(builder: FormBody.Builder, json: JsonObject): FormBody.Builder {
        json.entrySet().forEach { entry ->
            val key: String = entry.key
            val element: JsonElement = entry.value

            // Strings lose their quotes: {"a":"x","b":[1,2]} adds a=x and b=[1,2].
            val value = if(element.isJsonPrimitive) {
                element.asString
            } else {
                // JsonNull is not a primitive, so a null field is sent as the text null.
                element.toString()
            }

            builder.add(key, value)
        }
        return builder
    }
}
