/*
 * Converts BookCover to and from a JSON object with keys imageId and contentType, and one String
 * adapter handles both fields. fromJson clears mask bit 0 or 1 for each key it sees and uses the
 * plain constructor only when both keys appeared. Otherwise a reflected constructor takes the
 * mask, fills the missing fields with defaults and is kept in constructorRef.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookCoverJsonAdapter(moshi: Moshi) : JsonAdapter<BookCover>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageId", "contentType")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageId")

    @Volatile
    private var constructorRef: Constructor<BookCover>? = null

    override fun fromJson(reader: JsonReader): BookCover? {
        reader.beginObject()
        var imageId: String? = null
        var contentType: String? = null
        // Bit 0 is imageId and bit 1 is contentType; a bit still set after the loop means that key
        // never appeared.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    imageId = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    contentType = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared. Example: {"imageId":"x"} gives mask -2, so bit 1
        // stays set and contentType takes its default, null per BookCover; an empty object keeps
        // mask -1 and both defaults.
        if (mask == -4) {
            return BookCover(imageId, contentType)
        }

        // Found by reflection on first use and reused from constructorRef afterwards; its
        // parameters are the two strings, the mask and a marker.
        val localConstructor: Constructor<BookCover>? = this.constructorRef ?: BookCover::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor!!.newInstance(imageId, contentType, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BookCover?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageId")
        this.stringAdapter.toJson(writer, value.imageId)
        writer.name("contentType")
        this.stringAdapter.toJson(writer, value.contentType)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(")
        sb.append("BookCover")
        sb.append(')')
        return sb.toString()
    }
}
