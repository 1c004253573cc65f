/*
 * Routes a publication category type to the repository that holds its content and returns that
 * repository's flow. Each supported subtype maps to exactly one repository. Any other type yields
 * a flow that emits a single empty list and completes. The result is typed Flow<*>, so callers
 * must know the element type from the category they passed.
 */
package com.lanvinix.pressreader.android.domain.interactor

import catalog.repository.BooksCategoryRepository
import catalog.repository.FavoriteCategoryRepository
import catalog.repository.GeneralCategoryRepository
import catalog.repository.RecentlyReadCategoryRepository
import catalog.repository.RecommendedCategoryRepository
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType.BooksCategory
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType.FavoriteCategory
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType.GeneralCategory
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType.RecentlyReadCategory
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType.RecommendedCategory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CatalogCategoryInteractor @Inject constructor(
    private val rootRepository: GeneralCategoryRepository,
    private val recentlyReadRepository: RecentlyReadCategoryRepository,
    private val favoriteRepository: FavoriteCategoryRepository,
    private val featuredRepository: RecommendedCategoryRepository,
    private val booksRepository: BooksCategoryRepository
) {

    fun getCategoryContent(categoryType: PublicationCategoryType): Flow<*> {
        // Books categories are not observed through a method but looked up in the repository's
        // category map, where getValue throws NoSuchElementException if that category has no
        // entry.
        return when (categoryType) {
            is GeneralCategory -> rootRepository.observeGeneralCategory(categoryType)
            is RecentlyReadCategory -> recentlyReadRepository.observeRecentlyRead(categoryType)
            is FavoriteCategory -> favoriteRepository.observeFavorite(categoryType)
            is RecommendedCategory -> featuredRepository.observeRecommendedCategory(categoryType)
            is BooksCategory -> booksRepository.getCategoryMap().getValue(categoryType)
            else -> flowOf(emptyList<Any>())
        }
    }
}
