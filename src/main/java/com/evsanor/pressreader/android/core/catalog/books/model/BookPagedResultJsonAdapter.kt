/*
 * Converts a BookPagedResult to and from a JSON object with the keys items, meta and
 * continuationToken, each handled by its own delegate adapter that is fetched from the Moshi
 * instance at construction. While reading, fromJson records in a bitmask which keys appeared. When
 * all three appeared it calls the constructor directly. Otherwise it uses Kotlin's
 * default-arguments constructor, which it looks up by reflection once and caches in
 * constructorRef, so that absent keys take the class defaults. toJson writes all three keys in the
 * same fixed order.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookPagedResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookPagedResult>() {

    /**
     * The key order fixes the indexes that selectName returns (0 items, 1 meta, 2
     * continuationToken), so reordering it would send values to the wrong when branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "items",
        "meta",
        "continuationToken"
    )

    private val itemsAdapter: JsonAdapter<List<Book>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Book::class.java
            ),
            emptySet(),
            "items"
        )

    private val metaAdapter: JsonAdapter<PagedResultMetadata> =
        moshi.adapter(
            PagedResultMetadata::class.java,
            emptySet(),
            "meta"
        )

    private val continuationTokenAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "continuationToken"
        )

    override fun fromJson(
        reader: JsonReader
    ): BookPagedResult {
        var items: List<Book>? = null
        var meta: PagedResultMetadata? = null
        var continuationToken: String? = null
        // Each read property clears its bit; untouched bits tell the default constructor which defaults to apply
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // An explicit JSON null is accepted and still clears its bit, so
            // {"continuationToken":null} gives null rather than the class default; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    meta = metaAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    continuationToken =
                        continuationTokenAdapter.fromJson(reader)

                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 with bits 0, 1 and 2 cleared is -8, meaning every key was present and no defaults are
        // needed; for example, only items and meta present gives -4 and takes the reflective path
        // below.
        if (mask == -8) {
            return BookPagedResult(
                items = items,
                meta = meta,
                continuationToken = continuationToken
            )
        }

        var constructorRef =
            this.constructorRef

        // The lookup signature is the three property types, followed by the Int mask and the
        // marker parameter that Kotlin's default-arguments constructor takes; if no such
        // constructor exists, getDeclaredConstructor throws NoSuchMethodException.
        if (constructorRef == null) {
            constructorRef = BookPagedResult::class.java.getDeclaredConstructor(
                List::class.java,
                PagedResultMetadata::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            this.constructorRef = constructorRef
        }

        // The marker argument is passed as null; each bit still set in mask makes the constructor
        // substitute the default for that parameter.
        @Suppress("UNCHECKED_CAST")
        return constructorRef.newInstance(
            items,
            meta,
            continuationToken,
            mask,
            null
        )
    }

    @Volatile
    private var constructorRef: Constructor<BookPagedResult>? = null

    override fun toJson(
        writer: JsonWriter,
        value: BookPagedResult?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // The items key is written from items, not from itemsOrEmpty, so a null list stays null.
        writer.name("items")
        itemsAdapter.toJson(
            writer,
            value.items
        )

        writer.name("meta")
        metaAdapter.toJson(
            writer,
            value.meta
        )

        // A null continuationToken reaches the writer as a JSON null, and Moshi's writer drops it
        // together with its name unless serializeNulls is enabled.
        writer.name("continuationToken")
        continuationTokenAdapter.toJson(
            writer,
            value.continuationToken
        )

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BookPagedResult)"
}
