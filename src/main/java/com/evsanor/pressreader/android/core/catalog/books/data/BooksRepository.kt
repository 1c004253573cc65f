/*
 * Declares the books catalog contract that callers use to load, cache and manage books. It mixes
 * synchronous getters and setters for the featured and banner lists, RxJava Single calls, a
 * callback-based loader and a coroutine Flow. Paged queries exchange a BookPagedResult and a
 * nullable continuation token, while library, license and purchase operations act on Book or
 * MyLibraryBookItem values.
 */
package com.evsanor.pressreader.android.core.catalog.books.data

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContentAvailability
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookRenewLicense
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategoryWithAggregates
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksId
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem
import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.catalog.books.data.model.MyLibraryBookSingleItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import kotlinx.coroutines.flow.Flow
import io.reactivex.Single

/**
 * Featured books are exposed three ways (a Resource getter, a callback loader and a Flow of
 * Result), so implementations must serve both RxJava and coroutine callers.
 */
interface BooksRepository {
    fun clear()
    fun setFeaturedBooks(eBooks: Resource<BookPagedResult>)
    fun getFeaturedBooks() : Resource<BookPagedResult>
    /**
     * The result reaches the caller only through the callback, as a Resource, so its state must be
     * handled there rather than from a return value.
     */
    fun loadFeatureBooksIfNeeded(limit: Int,  loadCompletion: (Resource<BookPagedResult>) -> Unit)
    fun loadBooksForBannerSync()
    fun setBooksForBanner(books: List<Book>)
    fun getBooksForBanner(): List<Book>
    fun isBooksAvailable(): Single<Boolean>
    fun getBooks(booksId: BooksId): Single<List<Book>>
    fun getBooksByCategory(limit: Int): Single<BooksByCategoryWithAggregates>
    /**
     * Unlike isBooksAvailable, this answers synchronously and accepts a null item.
     */
    fun isBookAvailable(book: MyLibraryBookItem?): Boolean
    fun getBooks(
        filter: NewspaperFilter,
        continuationToken: String?,
        limit: Int
    ): Single<BookPagedResult>
    fun getBookContentAvailability(book: Book?): Single<BookContentAvailability>
    fun getFeaturedBooksFlow(): Flow<Result<BookPagedResult>>
    fun loadMoreBooks(
        list: BooksListItem,
        limit : Int
    ): Single<BooksListItem>
    fun getBookDetails(
        bookId: String,
    ): Single<Book>
    fun purchaseBook(product: BookPurchaseProduct): Single<Unit>
    fun renewLicense(book: Book): Single<BookRenewLicense>
    fun deleteBookFromMyLibrary(book: MyLibraryBookItem): Single<Unit>
    fun createLicense(book: Book, isSample: Boolean): Single<License>
    fun getMyLibraryBookSingleItems(): Single<List<MyLibraryBookSingleItem>>
    /**
     * The default null token lets callers start a search without any paging state.
     */
    fun searchBooks(query: String, limit : Int, continuationToken: String? = null): Single<BookPagedResult>
}
