/*
 * A list entry for a catalog filter, which maps its CategoryFilterType to GeneralCategoryApiParams
 * and wraps them in a PublicationCategoryEntity. The nested items are not used in the conversion.
 */
package catalogfilter

import app.catalog.CategoryParams
import com.lanvinix.pressreader.android.domain.model.params.GeneralCategoryApiParams
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import publications.CatalogListItem

data class CatalogTopLevelFilterItem(
    val title: String,
    val type: CategoryFilterType,
    val isTopLevel: Boolean,
    val icon: Any? = null,
    val items: List<CatalogListItem>
) : CatalogListItem {
    fun toPublicationCategoryEntity(): PublicationCategoryEntity {
        // Only the All, Id, Slug and CategoryKey types convert; Unknown and the three Kind types
        // throw NotImplementedError, so callers must not convert those. The Id, Slug and key
        // values must parse as Long, or toLong throws.
        val params: GeneralCategoryApiParams = when (type) {
            CategoryFilterType.UnknownFilterType -> throw NotImplementedError()
            CategoryFilterType.AllFilterType -> CategoryParams.firstPage()
            is CategoryFilterType.IdFilterType -> CategoryParams.byId(type.value.toLong())
            is CategoryFilterType.SlugFilterType -> CategoryParams.byId(type.value.toLong())
            is CategoryFilterType.CategoryKey -> CategoryParams.byId(type.id.toLong())
            CategoryFilterType.GroupedKind, CategoryFilterType.FlatKind,
            CategoryFilterType.ExpandedKind -> throw NotImplementedError()
        }
        // The entity id is read back from the built params rather than from type: params.has as a
        // Long, or 0 when has is null.
        return PublicationCategoryEntity(
            title = title,
            type = PublicationCategoryType.GeneralCategory(
                id = params.has?.toLong() ?: 0,
                filters = params
            )
        )
    }

    /**
     * Derived from the type's hashCode, so two entries with equal types share an itemId whatever
     * their titles or items.
     */
    override val itemId: Long
        get() = type.hashCode().toLong()
}
