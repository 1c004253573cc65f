/*
 * Holds one book category that can optionally point to a parent category, so categories can form a
 * chain. Every property is nullable and defaults to null, so the generated Moshi adapter can build
 * an instance from partial JSON. Java serialization is supported, and equality and hashing are
 * value-based.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Because every constructor parameter has a default, an absent JSON key leaves that property null.
 */
@JsonClass(generateAdapter = true)
class BookCategory(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val count: Int? = null,
    val parent: BookCategory? = null
) : Serializable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookCategory) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (slug != other.slug) return false
        if (count != other.count) return false
        // This comparison recurses through the whole parent chain, so equals costs as much as the
        // depth of that chain.
        if (parent != other.parent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (parent?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are joined with dots, and nulls print as "null". For example, id 5, name "Fiction",
     * slug "fiction", count 3 and no parent give "5.Fiction.fiction.3.null".
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(id).append('.')
            append(name).append('.')
            append(slug).append('.')
            append(count).append('.')
            append(parent?.toString())
        }.toString()
    }

    companion object {
    }
}
