/*
 * Builds the books catalog: a list of book categories, plus one state flow per listed category
 * that gathers its books page by page. The books flow combines the first pages of the featured,
 * new releases and just added categories with the server's category list, and registers a state
 * flow for each resulting category in categoryBooksFlows. fetchBooks loads later pages through
 * getBooksFlow. That method appends each page to the category's state flow and stores the next
 * continuation token on the category's apiParams, so two overlapping calls for one category would
 * read the same token.
 */
package com.lanvinix.pressreader.android.data.repository

import com.evsanor.pressreader.android.catalog.R
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createBooksFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import publication.PublicationAuthorEntity
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategory
import com.lanvinix.pressreader.android.data.api.mapper.publication.BookMapper
import com.lanvinix.pressreader.android.domain.model.params.BooksCategoryApiParams.BooksCategoryType
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import catalog.repository.BooksCategoryRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class BooksCategoryRepositoryImpl @Inject constructor(
    private val resourcesManager: ResourcesManager,
    private val booksRepository: BooksRepository,
    private val bookEntityMapper: BookMapper
) : BooksCategoryRepository {

    /**
     * Entries are only created by books emissions. getBooksFlow appends pages only to categories
     * already present here, so a category missing from the map has its pages returned but not
     * kept.
     */
    private val categoryBooksFlows = mutableMapOf<PublicationCategoryType.BooksCategory, MutableStateFlow<List<PublicationAuthorEntity>>>()

    override fun isBooksAvailable(): Flow<Boolean> =
        booksRepository.isBooksAvailable().toObservable().asFlow()

    /**
     * combine emits only after all four sources have emitted once. The three fixed categories fall
     * back to an empty list on error, so a failing one just drops out of the list. An error from
     * getBooksByCategory is not caught and ends the whole flow. The requests are built here, using
     * each category's token as it stands at construction.
     */
    private val books: Flow<List<PublicationCategoryEntity>> = combine(
        categoryBooksOrEmpty(PublicationCategoryType.BooksCategory.featured()),
        categoryBooksOrEmpty(PublicationCategoryType.BooksCategory.newReleases()),
        categoryBooksOrEmpty(PublicationCategoryType.BooksCategory.justAdded()),
        booksRepository.getBooksByCategory(20)
            .map { it.booksByCategory }
            .toObservable()
            .asFlow(),
        ) { newspaperFeatured, newspaperLatest, newspaperPopular, categoryBooks ->
            getAllBooksCategories(
                newspaperFeatured,
                newspaperLatest,
                newspaperPopular,
                categoryBooks
            ).also { publicationCategoryTypes ->
                // Every listed category starts with an empty books flow
                publicationCategoryTypes.forEach {
                    // The cast holds because getAllBooksCategories creates every type through the
                    // BooksCategory factories.
                    val booksCategory = it.type as PublicationCategoryType.BooksCategory
                    // An existing flow is kept across emissions, so pages already appended stay
                    // and anyone holding the flow keeps getting updates.
                    categoryBooksFlows.getOrPut(booksCategory) { MutableStateFlow(listOf()) }
                }
            }
    }

    override fun getBooks(): Flow<List<PublicationCategoryEntity>> = books

    /**
     * Returns the live map, not a copy, so callers holding it see entries that later books
     * emissions register.
     */
    override fun getCategoryMap(): Map<PublicationCategoryType.BooksCategory,
            MutableStateFlow<List<PublicationAuthorEntity>>> = categoryBooksFlows

    // Loads the next page; the result tells whether a further page remains.
    override suspend fun fetchBooks(category: PublicationCategoryType.BooksCategory): Result<Boolean> =
        getBooksFlow(category)
            .map {
                // The page itself is ignored here and reaches callers through categoryMap. A
                // failed load returns a failure, with the token left as it was.
                Result.success(category.apiParams.continuationToken.isNotNullNorEmpty())
            }.catch { emit(Result.failure(it)) }.first()

    /**
     * Only the three fixed categories use this. A failed first page is logged and replaced by an
     * empty list, which getAllBooksCategories treats as nothing to show.
     */
    private fun categoryBooksOrEmpty(category: PublicationCategoryType.BooksCategory) =
        getBooksFlow(category).catch {
            Timber.e(it)
            emit(listOf())
        }

    /**
     * The order is fixed: featured, new releases, then just added, each only when its first page
     * has books. After them comes one ALL-type entry per server category, keyed by its id, with a
     * null name shown as empty. For example, featured empty, new releases with 5 books, just added
     * empty and two server categories give three entries: new releases, then the two server
     * categories.
     */
    private fun getAllBooksCategories(
        newspaperFeatured: List<PublicationAuthorEntity>,
        newspaperLatest: List<PublicationAuthorEntity>,
        newspaperPopular: List<PublicationAuthorEntity>,
        categoryBooks: List<BooksByCategory>
    ): List<PublicationCategoryEntity> =
        mutableListOf<PublicationCategoryEntity>().apply {
            if (newspaperFeatured.isNotEmpty()) {
                add(
                    PublicationCategoryEntity(
                        resourcesManager.getString(R.string.featured),
                        PublicationCategoryType.BooksCategory.featured()
                    )
                )
            }
            if (newspaperLatest.isNotEmpty()) {
                add(
                    PublicationCategoryEntity(
                        resourcesManager.getString(R.string.new_releases),
                        PublicationCategoryType.BooksCategory.newReleases()
                    )
                )
            }
            if (newspaperPopular.isNotEmpty()) {
                add(
                    PublicationCategoryEntity(
                        resourcesManager.getString(R.string.just_added),
                        PublicationCategoryType.BooksCategory.justAdded()
                    )
                )
            }

            categoryBooks.forEach {
                this += PublicationCategoryEntity(
                    it.booksCategory.name.orEmpty(),
                    PublicationCategoryType.BooksCategory.from(BooksCategoryType.ALL, it.booksCategory.id)
                )
            }
        }.toList()

    /**
     * fetchBooks calls this afresh each time, so the request is built with the token left by the
     * previous page. The returned flow emits only the mapped page, while the gathered list lives
     * in categoryBooksFlows.
     */
    fun getBooksFlow(category: PublicationCategoryType.BooksCategory): Flow<List<PublicationAuthorEntity>> {
        val booksCategoryApiParams = category.apiParams

        // This when is exhaustive over BooksCategoryType, so a new constant needs a branch here
        // before the code compiles.
        val booksFilterType: NewspaperFilter.BooksFilter.Type = when (booksCategoryApiParams.type) {
            BooksCategoryType.FEATURED -> NewspaperFilter.BooksFilter.Type.FEATURED
            BooksCategoryType.JUST_ADDED -> NewspaperFilter.BooksFilter.Type.JUST_ADDED
            BooksCategoryType.NEWS_RELEASES -> NewspaperFilter.BooksFilter.Type.NEWS_RELEASES
            BooksCategoryType.ALL -> NewspaperFilter.BooksFilter.Type.ALL
        }

        return booksRepository.getBooks(
                createBooksFilter(
                    filter = NewspaperFilter.BooksFilter(
                        booksFilterType,
                        booksCategoryApiParams.categoryId
                    )
                ),
                booksCategoryApiParams.continuationToken,
                booksCategoryApiParams.limit,
            ).toObservable().asFlow().map { booksPagedResult ->
                // Remember where the next page starts and append the page to the category's books
                booksCategoryApiParams.continuationToken = booksPagedResult.continuationToken
                // value += builds a new list, so the state flow emits the grown list. An empty
                // page gives an equal list, and the state flow does not emit again. Pages are not
                // deduplicated, so loading the same token twice appends its books twice.
                booksPagedResult.booksOrEmpty.map { bookEntityMapper.map(it) }.also {
                    categoryBooksFlows[category]?.apply { value += it }
                }
            }
    }
}
