/*
 * Builds the ordered list of catalog filter categories by merging four repository flows: the base
 * categories, whether books are available, an optional free category and an optional list of
 * country categories. combine waits until all four have emitted once, then emits a freshly merged
 * list whenever any of them emits again. The private comparator sorts each merged list by a fixed
 * rank of every item's filter type.
 */
package com.lanvinix.pressreader.android.domain.interactor

import catalog.repository.BooksCategoryRepository
import catalog.repository.CategoryRepository
import catalogfilter.CategoryFilterType
import catalogfilter.CategoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

class CatalogCategoriesInteractor @Inject constructor(
    private val filterRepository: CategoryRepository,
    private val booksRepository: BooksCategoryRepository
) {
    fun getCategories(): Flow<List<CategoryItem>> {
        val categories = filterRepository.observeCategories()
        val bookCategory = booksRepository.isBooksAvailable()
        val freeCategory = filterRepository.getFreeCategory()
        val countriesCategory = filterRepository.getCountriesCategory()
        return combine(categories, bookCategory,
            freeCategory, countriesCategory) { categories,
            bookCategory,
            freeCategory,
            countriesCategories ->
                val entireCategories = categories.toMutableList()
                if (bookCategory) {
                    // The store category is read from the repository on each emission rather than
                    // observed, and it is only added while books availability is true.
                    entireCategories.add(filterRepository.getCategoryStore())
                }
                if (freeCategory != null) {
                    entireCategories.add(freeCategory)
                }
                if (countriesCategories != null) {
                    entireCategories.addAll(countriesCategories)
                }
                // sortedWith is stable, so items of equal rank keep their insertion order: base
                // categories, then store, then free, then countries.
                entireCategories.sortedWith(CategoryOrderComparator())
        }
    }

    // Orders categories by a fixed rank of their filter type
    private class CategoryOrderComparator: Comparator<CategoryItem> {
        /**
         * The when has no else branch, so it must list every CategoryFilterType subtype; a new
         * subtype needs a rank in both blocks or this stops compiling.
         */
        override fun compare(o1: CategoryItem, o2: CategoryItem): Int {
            val type1 = when (o1.type) {
                is CategoryFilterType.GroupedKind -> 1
                is CategoryFilterType.ExpandedKind -> 2
                is CategoryFilterType.FlatKind -> 3
                is CategoryFilterType.IdFilterType -> 4
                is CategoryFilterType.SlugFilterType -> 5
                is CategoryFilterType.AllFilterType -> 6
                is CategoryFilterType.UnknownFilterType -> 7
                is CategoryFilterType.CategoryKey -> 8
            }
            val type2 = when (o2.type) {
                is CategoryFilterType.GroupedKind -> 1
                is CategoryFilterType.ExpandedKind -> 2
                is CategoryFilterType.FlatKind -> 3
                is CategoryFilterType.IdFilterType -> 4
                is CategoryFilterType.SlugFilterType -> 5
                is CategoryFilterType.AllFilterType -> 6
                is CategoryFilterType.UnknownFilterType -> 7
                is CategoryFilterType.CategoryKey -> 8
            }
            // compareValues is negative when o1 has the lower rank, so for example a GroupedKind
            // item (1) sorts before an AllFilterType item (6).
            return compareValues(type1, type2)
        }

    }

}
