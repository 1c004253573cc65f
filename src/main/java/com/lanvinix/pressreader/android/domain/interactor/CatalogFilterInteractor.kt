/*
 * Passes category strings and a path straight to the category repository and returns its flow of
 * matching filter categories.
 */
package com.lanvinix.pressreader.android.domain.interactor

import catalog.repository.CategoryRepository
import catalogfilter.CategoryItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CatalogFilterInteractor @Inject constructor(
    private val filterRepository: CategoryRepository
) {
    fun filterCategories(categories: List<String>, path: String): Flow<List<CategoryItem>> =
        filterRepository.observeCategoriesFor(categories, path)
}
