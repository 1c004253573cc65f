/*
 * Converts BookContributor to and from a JSON object with keys id, name, type and roles. fromJson
 * records each optional key it meets by clearing a bit in a mask. If all three optional keys
 * appeared, it calls the plain constructor; otherwise it calls a reflected constructor that takes
 * the mask, cached in constructorRef. id must be present and non-null or an exception is thrown,
 * and toJson writes all four keys in a fixed order.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookContributorJsonAdapter(moshi: Moshi) : JsonAdapter<BookContributor>() {
    /**
     * Key order sets the indices selectName returns below: id 0, name 1, type 2, roles 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "roles")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val rolesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "roles")

    /**
     * Volatile so a constructor found on one thread is seen by others; racing threads may each
     * look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<BookContributor>? = null

    override fun fromJson(reader: JsonReader): BookContributor? {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var type: String? = null
        var roles: List<String>? = null
        // Bits 1 to 3 stand for name, type and roles and are cleared when their key is read; bit 0
        // is never cleared.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = this.nameAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = this.nameAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    roles = this.rolesAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 1 to 3 cleared. Example: {"id":5,"name":"A"} leaves mask -3, so bits
        // 2 and 3 stay set and the reflected constructor gives type and roles their declared
        // defaults.
        if (mask == -15) {
            if (id != null) {
                return BookContributor(id, name, type, roles)
            }
            throw Util.missingProperty("id", "id", reader)
        }

        val localConstructor: Constructor<BookContributor> = this.constructorRef ?: BookContributor::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        if (id != null) {
            return localConstructor.newInstance(id, name, type, roles, mask, null)
        }
        throw Util.missingProperty("id", "id", reader)
    }

    override fun toJson(writer: JsonWriter, value: BookContributor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("name")
        this.nameAdapter.toJson(writer, value.name)
        writer.name("type")
        this.nameAdapter.toJson(writer, value.type)
        writer.name("roles")
        this.rolesAdapter.toJson(writer, value.roles)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(kotlin.math.max(19 + 18, 18))
        sb.append("GeneratedJsonAdapter(")
        sb.append("BookContributor")
        sb.append(')')
        return sb.toString()
    }
}
