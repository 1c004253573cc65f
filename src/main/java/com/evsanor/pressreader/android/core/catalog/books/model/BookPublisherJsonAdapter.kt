/*
 * Reads and writes a BookPublisher as a JSON object with the keys id, name and description. id is
 * required and non-null, while name and description are optional. fromJson clears a bit in mask
 * for each optional key it sees. When both optional keys appeared it calls the constructor
 * directly; otherwise it calls Kotlin's default-arguments constructor, found by reflection and
 * cached in constructorRef. toJson writes all three keys in order.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookPublisherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookPublisher>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by both name and description.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): BookPublisher {
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        // Each read optional property clears its bit; untouched bits tell the default constructor which defaults to apply
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id has no bit in mask, so a null or absent id is always an error and never a
                    // default.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 with bits 1 and 2 cleared is -7, meaning both optional keys were present. Bit 0
        // belongs to id and stays set, and the default-arguments constructor ignores it because id
        // has no default.
        if (mask == -7) {
            return BookPublisher(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                description = description
            )
        }

        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = BookPublisher::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }

        // For example, {"id":3,"name":"A"} leaves mask at -3 with bit 2 still set, so description
        // gets its default null; if id never appeared, the check in the argument list throws
        // before the reflective call.
        @Suppress("UNCHECKED_CAST")
        return constructorRef.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            description,
            mask,
            null
        )
    }

    @Volatile
    private var constructorRef: Constructor<BookPublisher>? = null

    override fun toJson(writer: JsonWriter, value: BookPublisher?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BookPublisher)"
}
