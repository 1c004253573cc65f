/*
 * Gives Moshi a hand-written reader and writer for HostResponse, the deployment host answer that
 * TormeRenClient.signOut asks for; for any other type the factory returns null, so Moshi tries its
 * other adapters.
 */
package app.tormeren

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.piano.android.id.models.HostResponse
import java.lang.reflect.Type

/**
 * Reads the sign-in service's answers that Moshi cannot read by reflection: the deployment host.
 */
internal object TormeRenJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == HostResponse::class.java) HostResponseAdapter else null

    private object HostResponseAdapter : JsonAdapter<HostResponse>() {
        override fun fromJson(reader: JsonReader): HostResponse {
            // Stays empty when the answer has no "host" key, which signOut then reports as a
            // missing host.
            var host = ""
            reader.beginObject()
            while (reader.hasNext()) {
                // Other keys are skipped; a repeated "host" keeps the last value read.
                if (reader.nextName() == "host") host = reader.nextString() else reader.skipValue()
            }
            reader.endObject()
            return HostResponse(host)
        }

        override fun toJson(writer: JsonWriter, value: HostResponse?) {
            writer.beginObject().name("host").value(value?.host).endObject()
        }
    }
}
