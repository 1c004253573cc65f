/*
 * Reads and writes BookContent JSON objects with the optional keys contentId, contentType and
 * size. It uses the same bitmask scheme as the category adapter. When all three keys are present,
 * the primary constructor is used directly. When any key is missing, a cached, reflectively found
 * default-argument constructor is used instead. Unknown keys are skipped.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BookContentJsonAdapter(moshi: Moshi): JsonAdapter<BookContent>(){
    private val options = JsonReader.Options.of("contentId", "contentType", "size")
    /**
     * Unlike the license adapter, no null check follows these reads, so a JSON null simply leaves
     * the field null.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "contentId")
    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "size")

    @Volatile
    private var constructorRef: Constructor<BookContent>? = null

    override fun fromJson(reader: JsonReader): BookContent {
        var contentId: String? = null
        var contentType: String? = null
        var size: Long? = null
        reader.beginObject()
        // Bits 0, 1 and 2 track contentId, contentType and size; each is cleared when its key is
        // read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentId = stringAdapter.fromJson(reader)
                    mask = mask and 0b1.inv()
                }
                1 -> {
                    contentType = stringAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }
                2 -> {
                    size = longAdapter.fromJson(reader)
                    mask = mask and 0b100.inv()
                }
            }
        }
        reader.endObject()
        // -8 means all three low bits are cleared. If size is absent, the mask is -1 with bits 0
        // and 1 cleared, which is -4, so the reflective path runs and size takes its default.
        if (mask == -8) {
            return BookContent(
                contentId,
                contentType,
                size
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // Int::class.javaPrimitiveType selects the primitive int mask parameter. The also
                // block stores the found constructor so that the lookup runs only until the first
                // cache write.
                constructorRef = BookContent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            }
            // The mask tells the synthetic constructor which of the three values to replace with
            // defaults; the trailing null fills the marker slot.
            return constructorRef.newInstance(contentId, contentType, size, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("BookContent").append(')').toString()
    }
}
