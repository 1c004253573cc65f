/*
 * Turns a flat list of catalog root categories into the ordered filter items that a category
 * filter shows. map builds up to two top-level items, for the publication types with slugs
 * "magazines" and "newspapers". It then adds one non-top-level group each for countries, languages
 * and categories, sorted by display name through the nested comparators. A group with no matching
 * entities is left out, so an empty input gives an empty list, and the result keeps this step
 * order.
 */
package app.catalog.mapper

import catalog.model.CatalogPublicationType
import catalog.model.CatalogRootCategoryEntity
import com.evsanor.pressreader.android.catalog.R
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import catalogfilter.CategoryFilterType
import catalogfilter.CategoryItem

class CatalogMapper(
    private val resources: ResourcesManager
) : BaseMapper<List<CatalogRootCategoryEntity>, List<CategoryItem>>() {

    override fun map(from: List<CatalogRootCategoryEntity>): List<CategoryItem> {
        val items = mutableListOf<CategoryItem>()
        // Only PUBLICATION_TYPES entries can become top-level items; the slug checks below pick
        // from this subset.
        val publicationTypes = from.filter { it.rootCategoryType == CatalogPublicationType.PUBLICATION_TYPES }

        // findLast means that if several entries share the slug, the last one in input order wins.
        publicationTypes.findLast { it.slug == "magazines" }?.let { category ->
            items.add(CategoryItem(
                title = category.displayName,
                type = CategoryFilterType.IdFilterType(category.categoryId.toString()),
                topLevel = true
            ))
        }

        // As with magazines, the last matching entry wins; here its id string is wrapped in a
        // SlugFilterType rather than an IdFilterType.
        publicationTypes.findLast { it.slug == "newspapers" }?.let { category ->
            items.add(CategoryItem(
                title = category.displayName,
                type = CategoryFilterType.SlugFilterType(category.categoryId.toString()),
                topLevel = true
            ))
        }

        // The entities themselves become the group's children; only the group title comes from
        // resources.
        val countries = from.filter { it.rootCategoryType == CatalogPublicationType.COUNTRIES }.sortedWith(CountryComparator())
        // Skipping empty groups keeps headers with no children out of the list.
        if (countries.isNotEmpty()) {
            items.add(CategoryItem(
                title = resources.getString(R.string.countries_regions),
                type = CategoryFilterType.ExpandedKind,
                topLevel = false,
                categories = countries
            ))
        }

        val languages = from.filter { it.rootCategoryType == CatalogPublicationType.LANGUAGES }.sortedWith(LanguageComparator())
        if (languages.isNotEmpty()) {
            items.add(CategoryItem(
                title = resources.getString(R.string.languages),
                type = CategoryFilterType.FlatKind,
                topLevel = false,
                categories = languages
            ))
        }

        val categories = from.filter { it.rootCategoryType == CatalogPublicationType.CATEGORIES }.sortedWith(CategoryComparator())
        if (categories.isNotEmpty()) {
            items.add(CategoryItem(
                title = resources.getString(R.string.categories),
                type = CategoryFilterType.GroupedKind,
                topLevel = false,
                categories = categories
            ))
        }

        return items
    }



    /**
     * All three comparators order by displayName alone through compareValues, which ranks null
     * below any non-null value.
     */
    class CountryComparator: Comparator<CatalogRootCategoryEntity> {
        override fun compare(left: CatalogRootCategoryEntity, right: CatalogRootCategoryEntity): Int {
            return compareValues(left.displayName, right.displayName)
        }
    }

    class LanguageComparator: Comparator<CatalogRootCategoryEntity> {
        override fun compare(left: CatalogRootCategoryEntity, right: CatalogRootCategoryEntity): Int {
            return compareValues(left.displayName, right.displayName)
        }
    }

    class CategoryComparator: Comparator<CatalogRootCategoryEntity> {
        override fun compare(left: CatalogRootCategoryEntity, right: CatalogRootCategoryEntity): Int {
            return compareValues(left.displayName, right.displayName)
        }
    }
}
