/*
 * Represents a book contributor with a required integer id and an optional name, type and list of
 * role codes. The roles list decides whether the contributor counts as an author. Equality,
 * hashing and toString are written out by hand over all four fields.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class BookContributor(
    val id: Int,
    val name: String? = null,
    val type: String? = null,
    val roles: List<String>? = null
) : Serializable {

    /**
     * The result is true only when roles contains exactly the code "A01"; when roles is null, the
     * elvis return gives false.
     */
    fun isAuthor(): Boolean {
        return this.roles?.contains("A01") ?: return false
    }

    override fun toString(): String {
        return "BookContributor(id=$id, name=$name, type=$type, roles=$roles)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookContributor) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (roles != other.roles) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing starts from the non-null id directly, and then the three nullable fields are
        // folded in, with 0 used for null.
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (roles?.hashCode() ?: 0)
        return result
    }

    companion object {
    }

}
