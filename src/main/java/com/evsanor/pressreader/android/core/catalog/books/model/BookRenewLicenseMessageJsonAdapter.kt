/*
 * Maps BookRenewLicenseMessage to JSON whose keys are resourceID, resourceDefaultValue and
 * resourceArg rather than the property names. fromJson reads keys by their index in the name table
 * into locals and skips unknown ones, and after the object closes it requires only defaultValue.
 * Each error call passes both the property name and the JSON key, so a failure cites defaultValue
 * alongside resourceDefaultValue.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookRenewLicenseMessageJsonAdapter(moshi: Moshi) : JsonAdapter<BookRenewLicenseMessage>() {

    private val options = JsonReader.Options.of("resourceID", "resourceDefaultValue", "resourceArg")

    private val idAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val defaultValueAdapter = moshi.adapter<String>(String::class.java, emptySet(), "defaultValue")
    /**
     * Built as a parameterized Map<String, String> type so each argument value is read as a
     * string; a non-string value fails inside this adapter.
     */
    private val argsAdapter = moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "args")

    override fun fromJson(reader: JsonReader): BookRenewLicenseMessage {
        var id: String? = null
        var defaultValue: String? = null
        var args: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                // For {"resourceDefaultValue": null} this throws unexpectedNull, whereas id and
                // args accept null.
                1 -> defaultValue = defaultValueAdapter.fromJson(reader)
                        ?: throw unexpectedNull("defaultValue", "resourceDefaultValue", reader)
                2 -> args = argsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BookRenewLicenseMessage(
                id = id,
                defaultValue = defaultValue
                    ?: throw missingProperty("defaultValue", "resourceDefaultValue", reader),
                args = args)
    }

    /**
     * Writes under the JSON key names, so fromJson can read the output back; a null value throws.
     */
    override fun toJson(writer: JsonWriter, value: BookRenewLicenseMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resourceID")
        idAdapter.toJson(writer, value.id)
        writer.name("resourceDefaultValue")
        defaultValueAdapter.toJson(writer, value.defaultValue)
        writer.name("resourceArg")
        argsAdapter.toJson(writer, value.args)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BookRenewLicenseMessage)"
    }
}
