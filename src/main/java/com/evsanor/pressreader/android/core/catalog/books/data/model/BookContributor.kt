/*
 * Gson-mapped contributor to a book, with a check for the author role code.
 */
package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookContributor(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?= null,
    @SerializedName("type") val type: String?= null,
    @SerializedName("roles") val roles: List<String>?= null
) : Serializable {
    companion object {
        const val ROLE_AUTHOR = "A01"
    }

    /**
     * True only when roles is non-null and contains the role code; a null or empty list gives
     * false.
     */
    fun isAuthor() = roles?.contains(ROLE_AUTHOR) == true
}
