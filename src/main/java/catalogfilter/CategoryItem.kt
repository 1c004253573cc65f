package catalogfilter

import catalog.model.CatalogRootCategoryEntity

/**
 * One entry of the catalogue's filter list (CatalogMapper, the categories repository): a publication type, a group
 * of countries, languages or categories with its children, the books, the top free titles or a country. A top-level
 * entry opens its publications at once; the others list their children.
 */
data class CategoryItem(
    val title: String,
    val type: CategoryFilterType,
    val topLevel: Boolean,
    val categories: List<CatalogRootCategoryEntity>? = null
)
