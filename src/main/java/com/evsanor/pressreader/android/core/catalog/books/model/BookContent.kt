/*
 * Describes one piece of book content by its identifier, type and size. All three values are
 * nullable and default to null, so JSON may omit any of them. Equality and hashing are
 * value-based.
 */
package com.evsanor.pressreader.android.core.catalog.books.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class BookContent(
    val contentId: String? = null,
    val contentType: String? = null,
    val size: Long? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookContent) return false

        if (contentId != other.contentId) return false
        if (contentType != other.contentType) return false
        if (size != other.size) return false

        return true
    }

    /**
     * This follows the usual 31-multiplier scheme, with 0 standing in for each null field, so that
     * equal instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = contentId?.hashCode() ?: 0
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BookContent(contentId=$contentId, contentType=$contentType, size=$size)"
    }

}
