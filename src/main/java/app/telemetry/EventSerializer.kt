/*
 * Wraps a list of event maps under an "events" key and writes it as a JSON string with Jackson.
 */
package app.telemetry

import com.fasterxml.jackson.databind.ObjectMapper

object EventSerializer {

    private fun toJson(map: Map<*, *>): String? {
        val mapper = ObjectMapper()
        return try {
            val writer = java.io.StringWriter()
            mapper.writeValue(writer, map)
            writer.toString()
        } catch (e: java.io.IOException) {
            e.printStackTrace()
            null
        }
    }

    fun serializeEvents(eventsToSend: List<Map<String, Any?>>): String {
        // An IOException while writing makes toJson return null, so the result is then an empty
        // string.
        return toJson(mapOf("events" to eventsToSend)) ?: ""
    }
}
