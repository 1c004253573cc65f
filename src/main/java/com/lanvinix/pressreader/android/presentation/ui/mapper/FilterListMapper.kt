/*
 * Builds the filter section for the catalog from a list of category items. Each kept item becomes
 * a top-level filter that carries its title, type, top-level flag, an icon chosen from its type,
 * and its categories converted to CatalogFilterItem rows. The result wraps all of them in one
 * CatalogFilterSectionItem, keeping the input order.
 */
package com.lanvinix.pressreader.android.presentation.ui.mapper

import com.evsanor.pressreader.android.catalog.R
import catalogfilter.CategoryFilterType
import catalogfilter.CategoryItem
import catalogfilter.CatalogFilterItem
import catalogfilter.CatalogFilterSectionItem
import catalogfilter.CatalogTopLevelFilterItem
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import javax.inject.Inject

class FilterListMapper @Inject constructor(

) : BaseMapper<Any, Any>() {

    /**
     * Returns Any because CategoryKey supplies its own icon value, while every other kind maps to
     * an Int drawable resource id. The when has no else branch, so a new CategoryFilterType
     * variant will not compile until it is handled here.
     */
    private fun resolveIcon(categoryFilterType: CategoryFilterType): Any {
        return when (categoryFilterType) {
            is CategoryFilterType.CategoryKey -> categoryFilterType.icon
            is CategoryFilterType.SlugFilterType -> R.drawable.ic_newspaper
            is CategoryFilterType.IdFilterType -> R.drawable.ic_magazine
            CategoryFilterType.AllFilterType -> R.drawable.ic_free
            is CategoryFilterType.GroupedKind, is CategoryFilterType.FlatKind, is CategoryFilterType.ExpandedKind -> R.drawable.ic_chevron_left
            CategoryFilterType.UnknownFilterType -> R.drawable.ic_books
        }
    }

    fun toFilterList(from: List<CategoryItem>): CatalogFilterSectionItem {
        val filters = mutableListOf<CatalogTopLevelFilterItem>()
        from.forEach { categoryItem ->
            // Items with exactly one category are left out of the filter list
            if (categoryItem.categories?.size != 1) {
                filters.add(
                    CatalogTopLevelFilterItem(
                        title = categoryItem.title,
                        type = categoryItem.type,
                        isTopLevel = categoryItem.topLevel,
                        icon = resolveIcon(categoryItem.type),
                        items = categoryItem.categories?.map {
                            // The constructor arguments are positional, so their order must match
                            // CatalogFilterItem's parameters: id, display name, publication count,
                            // image url.
                            CatalogFilterItem(
                                it.categoryId,
                                it.displayName,
                                it.publicationsCount,
                                it.imageUrl
                            )
                        }.orEmpty()
                    )
                )
            }
        }
        return CatalogFilterSectionItem(filters)
    }

    override fun map(from: Any): Any {
        // The caller must pass a List of CategoryItem, and the result is always a
        // CatalogFilterSectionItem despite the Any return type.
        return toFilterList(from as List<CategoryItem>)
    }

}
