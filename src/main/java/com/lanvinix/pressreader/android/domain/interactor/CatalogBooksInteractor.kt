/*
 * Exposes books catalog data from one books repository: the list of book categories, a stream of
 * items for each books category looked up in the repository's category map, and a suspend call
 * that asks the repository to fetch a category's books.
 */
package com.lanvinix.pressreader.android.domain.interactor

import catalog.repository.BooksCategoryRepository
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CatalogBooksInteractor @Inject constructor(
    private val booksRepository: BooksCategoryRepository
) {

    fun getBooksCategories(): Flow<List<PublicationCategoryEntity>> = booksRepository.getBooks()

    /**
     * getValue throws NoSuchElementException when the map has no entry for the category, so the
     * category must already be a key there.
     */
    fun getBooks(category: PublicationCategoryType): Flow<List<Any>> {
        // Only books categories are expected here; any other type fails the cast
        return booksRepository.getCategoryMap().getValue(category as PublicationCategoryType.BooksCategory)
    }

    suspend fun fetchBooks(category: PublicationCategoryType.BooksCategory) = booksRepository.fetchBooks(category)
}
