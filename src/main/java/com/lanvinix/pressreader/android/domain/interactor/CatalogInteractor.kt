/*
 * Gathers publication categories from six repositories and serves them through one provider
 * interface. The section list in the default configuration decides which repository stream feeds
 * each slot, and data() merges those streams into one flat list that is rebuilt whenever any of
 * them emits. observeCategory and loadCategoryPage route a category type to the repository that
 * owns it, while loadCategories starts the fetches.
 */
package com.lanvinix.pressreader.android.domain.interactor

import catalog.repository.BooksCategoryRepository
import catalog.repository.CategoryRepository
import catalog.repository.FavoriteCategoryRepository
import catalog.repository.GeneralCategoryRepository
import catalog.repository.RecentlyReadCategoryRepository
import catalog.repository.RecommendedCategoryRepository
import com.lanvinix.pressreader.android.domain.model.params.BooksCategoryApiParams
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import com.evsanor.pressreader.android.publications.model.Section
import com.evsanor.pressreader.android.publications.model.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.asStateFlow

class CatalogInteractor(
    catalogRootRepository: GeneralCategoryRepository,
    catalogRecentlyReadRepository: RecentlyReadCategoryRepository,
    catalogFilterRepository: CategoryRepository,
    catalogBooksRepository: BooksCategoryRepository,
    catalogFavoriteRepository: FavoriteCategoryRepository,
    catalogFeaturedRepository: RecommendedCategoryRepository
) : PublicationCategoryProvider {

    private val rootRepository = catalogRootRepository
    private val recentlyReadRepository = catalogRecentlyReadRepository
    private val filterRepository = catalogFilterRepository
    private val booksRepository = catalogBooksRepository
    private val favoriteRepository = catalogFavoriteRepository
    private val featuredRepository = catalogFeaturedRepository

    /**
     * Read once when the interactor is built, so later changes to the default configuration are
     * not picked up. The order of this list sets the order of entities in data().
     */
    private val sections: List<Section> = PubHubConfiguration.default.items

    /**
     * One flow per section, in section order; a section type listed twice yields two flows and so
     * duplicated entities.
     */
    private fun sectionFlows(): List<Flow<Any?>> =
        sections.map { sectionFlow(it.type) }

    /**
     * Unmapped section types get a flow of one empty list, which data() drops. Every section needs
     * a flow that emits, because combine waits for a first value from each source before producing
     * anything.
     */
    private fun sectionFlow(type: Type): Flow<Any?> = when (type) {
        Type.Categories -> rootRepository.observeGeneral()
        Type.CategoryButtons -> rootRepository.observeGeneralCategories()
        Type.TopMagazines -> rootRepository.observeTrending()
        Type.TopNewspapers -> rootRepository.observeFeatured()
        Type.RecentlyRead -> recentlyReadRepository.observeRecentlyReadAll()
        // Wraps the books stream so that this section contributes at most one entity, the featured
        // category, instead of the whole list.
        Type.Books -> BooksFeaturedFlow(booksRepository.books)
        Type.MyPublications -> favoriteRepository.observeFavorites()
        Type.Recommended -> featuredRepository.observeRecommended()
        else -> flowOf(emptyList<PublicationCategoryEntity>())
    }

    /**
     * Fetches run one after another in this order, so an exception in one skips those after it.
     * Books are not fetched here; they load through loadCategoryPage.
     */
    override suspend fun loadCategories() {
        rootRepository.fetchGeneral()
        recentlyReadRepository.fetchRecentlyRead()
        filterRepository.refreshCategories()
        favoriteRepository.fetchFavorites()
        featuredRepository.fetchRecommended()
    }

    /**
     * getValue throws NoSuchElementException when the books map has no entry for the category.
     * Types with no branch get a single empty list.
     */
    override fun observeCategory(category: PublicationCategoryType): Flow<Any?> {
        return when (category) {
            is PublicationCategoryType.GeneralCategory -> rootRepository.observeGeneralCategory(category)
            is PublicationCategoryType.CategoryButtons -> rootRepository.observeLatest()
            is PublicationCategoryType.RecentlyReadCategory -> recentlyReadRepository.observeRecentlyRead(category)
            is PublicationCategoryType.BooksCategory -> booksRepository.categoryMap.getValue(category).asStateFlow()
            is PublicationCategoryType.FavoriteCategory -> favoriteRepository.observeFavorite(category)
            is PublicationCategoryType.RecommendedCategory -> featuredRepository.observeRecommendedCategory(category)
            else -> flowOf(emptyList<PublicationCategoryEntity>())
        }
    }

    /**
     * Null means the type has no paging, for example CategoryButtons. For books the page is
     * ignored, and for favorites it goes to updateFavoritePosition.
     */
    override suspend fun loadCategoryPage(type: PublicationCategoryType, page: Int): Result<Boolean>? {
        return when (type) {
            is PublicationCategoryType.GeneralCategory -> rootRepository.loadGeneralPage(type, page)
            is PublicationCategoryType.RecentlyReadCategory -> recentlyReadRepository.loadRecentlyReadPage(type, page)
            is PublicationCategoryType.BooksCategory -> booksRepository.fetchBooks(type)
            is PublicationCategoryType.FavoriteCategory -> favoriteRepository.updateFavoritePosition(type, page)
            is PublicationCategoryType.RecommendedCategory -> featuredRepository.loadRecommendedPage(type, page)
            else -> null
        }
    }

    // Combines all section flows into one flat list of category entities.
    override fun data(): Flow<List<PublicationCategoryEntity>> {
        // The lambda receives the latest value of every section flow, in section order.
        return combine(*sectionFlows().toTypedArray()) { items ->
            val result = mutableListOf<PublicationCategoryEntity>()
            for (item in items) {
                // A lone entity is appended, and a list adds only its entity elements. Null and
                // other values are dropped. For example, sections [Books, RecentlyRead] holding
                // null and [a, b] produce [a, b].
                when (item) {
                    is PublicationCategoryEntity -> result.add(item)
                    is List<*> -> if (item.isNotEmpty()) {
                        result.addAll(
                            item.filterIsInstance<PublicationCategoryEntity>()
                        )
                    }
                    else -> {}
                }
            }
            result
        }
    }

    // Emits the featured books category of each list, or null if there is none.
    private class BooksFeaturedFlow(
        private val books: Flow<List<PublicationCategoryEntity>>
    ) : Flow<PublicationCategoryEntity?> {
        /**
         * Each books list yields exactly one emission. The cast throws ClassCastException if an
         * entity checked before the match has a non-books type.
         */
        override suspend fun collect(collector: FlowCollector<PublicationCategoryEntity?>) {
            books.collect { bookList ->
                val featured = bookList.firstOrNull { entity ->
                    (entity.type as PublicationCategoryType.BooksCategory).apiParams.type ==
                        BooksCategoryApiParams.BooksCategoryType.FEATURED
                }
                collector.emit(featured)
            }
        }
    }

    companion object
}
