/*
 * Serializable category record whose title comparison lets the CategoryKt extensions detect
 * special sections.
 */
package model

import app.links.lowercaseOrEmpty
import java.io.Serializable

data class Category(
    val categoryId: String,
    val link: String? = null,
    val title: String,
    val bgColor: Int? = null,
    val image: String? = null,
    val darkModeImage: String? = null
) : Serializable {
    /**
     * Ignores the receiver: it compares the given category's title, after lowercaseOrEmpty on both
     * sides.
     */
    fun isSameTitle(category: Category, title: String): Boolean {
        return category.title.lowercaseOrEmpty() == title.lowercaseOrEmpty()
    }

    companion object
}
