/*
 * Catalog section header that pairs an optional title with a category type and converts back into
 * a category entity with the same values.
 */
package app.publication

import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import publications.CatalogListItem

data class PublicationCategorySectionItem(
    val title: String?,
    val type: PublicationCategoryType,
) : CatalogListItem {

    /**
     * Taken from the title, so a null title gives 0, and sections with equal titles share one
     * itemId even when their types differ.
     */
    override val itemId: Long
        get() = title.hashCode().toLong()

    val isRecommended: Boolean
        get() = type is PublicationCategoryType.RecommendedCategory

    fun toPublicationCategoryEntity(): PublicationCategoryEntity {
        return PublicationCategoryEntity(
            title = title,
            type = type
        )

    }
}
