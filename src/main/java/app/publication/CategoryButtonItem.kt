/*
 * Catalog button for one category, keyed by id, that converts into a general-category entity.
 */
package app.publication

import app.catalog.CategoryParams
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import publications.CatalogListItem

data class CategoryButtonItem(
    val id: Long,
    val title: String?,
    val imageUrl: String?,
) : CatalogListItem {

    override val itemId: Long
        get() = id

    /**
     * Builds the entity with the same title and a GeneralCategory type whose id and filters both
     * come from this button's id.
     */
    fun toPublicationCategoryEntity(): PublicationCategoryEntity {
        return PublicationCategoryEntity(
            title = title,
            type = PublicationCategoryType.GeneralCategory(
                id = id,
                filters = CategoryParams.byId(id)
            )
        )
    }
}
