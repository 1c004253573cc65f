/*
 * Room row for the categories table, holding a category's link, title, optional background colour
 * and image references.
 */
package ch.welvalia.data.datasource.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "categories")
data class CategoryEntity(
        val categoryId: String,
        val link: String,
        val title: String,
        val bgColor: Int?,
        val image: String? = null,
        val darkModeImage: String? = null
) {
    /**
     * The generated surrogate key means this entity sets no uniqueness on categoryId.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

}
