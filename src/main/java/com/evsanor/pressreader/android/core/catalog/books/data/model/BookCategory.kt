package com.evsanor.pressreader.android.core.catalog.books.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookCategory(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("parent") val parent: BookCategory? = null
) : Serializable {
    companion object {
        /**
         * Only input with at least five dot-separated pieces parses, the rest after the fourth dot
         * being the parent; anything shorter yields an all-null category, and a dotted name misparses.
         */
        private fun createFromString(str: String): BookCategory {
            val data = str.split('.', limit = 5)
            if (data.size != 5) return BookCategory()
            return BookCategory(
                id = data[0].toIntOrNull(),
                name = data[1],
                slug = data[2],
                count = data[3].toIntOrNull(),
                parent = if (data[4] == "null") null else createFromString(data[4])
            )
        }
    }

    /**
     * Example: id 1, name Fiction, slug fiction, count 10, no parent gives
     * "1.Fiction.fiction.10.null".
     */
    override fun toString(): String {
        return "$id.$name.$slug.$count." + parent?.toString()
    }
}
