/*
 * A catalog list entry for one category filter, which turns itself into a
 * PublicationCategoryEntity whose filters come from CategoryParams.byId.
 */
package catalogfilter

import app.catalog.CategoryParams
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import publications.CatalogListItem

data class CatalogFilterItem(
    val id: Long,
    val displayName: String,
    val publicationsCount: Int,
    val imageUrl: String?
) : CatalogListItem {
    /**
     * A non-null slug must parse as a Long, or toLong throws; it replaces id only in the filter
     * params, so id 5 with slug "12" gives entity id 5 and byId(12).
     */
    fun toPublicationCategoryEntity(slug: String? = null): PublicationCategoryEntity {
        return PublicationCategoryEntity(
            title = displayName,
            type = PublicationCategoryType.GeneralCategory(
                id = id,
                filters = CategoryParams.byId(slug?.toLong() ?: id)
            )
        )
    }

    /**
     * The list identity is the category id.
     */
    override val itemId: Long
        get() = id
}
