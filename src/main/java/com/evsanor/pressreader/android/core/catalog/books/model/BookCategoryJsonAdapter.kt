/*
 * Reads and writes BookCategory as a JSON object with five optional keys. The parent key is read
 * recursively with an adapter for the same type. While reading, a bitmask records which keys were
 * seen. If all five were seen, the primary constructor is called directly. Otherwise a synthetic
 * default-argument constructor, found by reflection and cached, fills in the defaults for the
 * absent keys.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BookCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<BookCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "slug",
            "count",
            "parent")
    /**
     * Using the boxed Integer type keeps this adapter able to return null, which id and count
     * need.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")
    private val parentAdapter: JsonAdapter<BookCategory?> = moshi.adapter<BookCategory?>(BookCategory::class.java,
            emptySet(), "parent")

    @Volatile
    private var constructorRef: Constructor<BookCategory>? = null

    override fun fromJson(reader: JsonReader): BookCategory {
        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        var count: Int? = null
        var parent: BookCategory? = null
        reader.beginObject()
        // The mask starts with all bits set. Seeing key i clears bit i, so any bit still set
        // afterwards marks a key that was absent from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    slug = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    count = this.intAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    parent = this.parentAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // A value of -32 means bits 0 to 4 are all cleared, so all five keys were present. If only
        // slug is missing, bit 2 stays set and the mask is -28, which takes the else branch.
        if (mask == -32) {
            return BookCategory(
                    id,
                    name,
                    slug,
                    count,
                    parent
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructorRef = constructorRef
            if (constructorRef == null) {
                // This signature is the Kotlin default-argument constructor: the five properties,
                // then the int mask whose set bits select default values, then the marker
                // parameter.
                constructorRef = BookCategory::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        BookCategory::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The marker argument is passed as null; only the mask affects which defaults are
            // applied.
            return constructorRef.newInstance(id,
                    name,
                    slug,
                    count,
                    parent,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("slug")
        this.stringAdapter.toJson(writer, value.slug)
        writer.name("count")
        this.intAdapter.toJson(writer, value.count)
        writer.name("parent")
        // The parent is written as a nested object through the same recursive adapter, so a long
        // parent chain produces deeply nested JSON.
        this.parentAdapter.toJson(writer, value.parent)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(34).append("GeneratedJsonAdapter(").append("BookCategory").append(')').toString()
    }

}
