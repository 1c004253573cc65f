package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookLicense
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPurchaseProduct
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategoryWithAggregates
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksId
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import wf.x_2

/**
 * Reads give empty data. Details, licences, purchase and the featured flow answer with a "Not
 * supported." exception, so callers reaching those paths must handle it.
 */
class FakeBooksRepository : BooksRepository {
    override fun clear() = Unit

    override fun getMyLibraryBookSingleItems(): x_2<List<MyLibraryBookItem>> = x_2.E(emptyList())

    override fun isBookAvailable(myLibraryBookItem: MyLibraryBookItem?) = false

    override fun deleteBookFromMyLibrary(myLibraryBookItem: MyLibraryBookItem) = x_2.E(Unit)

    override fun getBooksByCategory(limit: Int) = x_2.E(BooksByCategoryWithAggregates(emptyList()))

    override fun loadBooksForBannerSync() = Unit

    /**
     * This plain var reads back whatever was assigned, and loadBooksForBannerSync leaves it
     * unchanged.
     */
    override var booksForBanner: List<Book> = emptyList()

    override fun isBooksAvailable() = x_2.E(false)

    override fun loadMoreBooks(
        booksListItem: BooksListItem,
        limit: Int
    ): x_2<BooksListItem> {
        // This is always a Featured row with an empty token and filter, whatever kind
        // booksListItem is. Its held items are dropped rather than kept.
        return x_2.E(
            BooksListItem.Featured(
                items = emptyList(),
                continuationToken = "",
                newspaperFilter = createEmptyFilter()
            )
        )
    }

    override fun getBooks(
        booksId: BooksId
    ): x_2<List<Book>> = x_2.E(emptyList())

    override fun getBooks(
        newspaperFilter: NewspaperFilter,
        continuationToken: String?,
        limit: Int
    ): x_2<BookPagedResult> =
        x_2.E(BookPagedResult())

    override fun getBookDetails(bookId: String): x_2<Book> =
        x_2.u(Exception("Not supported."))

    override fun getBookContentAvailability(book: Book?): x_2<BookLicense> =
        x_2.u(Exception("Not supported."))

    /**
     * This stays Uninitialized unless assigned, because loadFeatureBooksIfNeeded does nothing.
     */
    override var featuredBooks: Resource<BookPagedResult> = Resource.Uninitialized()

    /**
     * The flow emits a single failure and then completes, so collectors get no books.
     */
    override fun getFeaturedBooksFlow(): Flow<Result<BookPagedResult>> =
        flowOf(Result.failure(Exception("Not supported.")))

    /**
     * loadCompletion is never invoked, so code that waits on it gets no callback.
     */
    override fun loadFeatureBooksIfNeeded(
        limit: Int,
        loadCompletion: (Resource<BookPagedResult>) -> Unit
    ) = Unit

    override fun purchaseBook(bookPurchaseProduct: BookPurchaseProduct): x_2<Unit> =
        x_2.u(Exception("Not supported."))

    override fun searchBooks(
        query: String,
        limit: Int,
        continuationToken: String?
    ): x_2<BookPagedResult> =
        x_2.E(BookPagedResult())

    override fun createLicense(book: Book, isSample: Boolean): x_2<BookLicense> =
        x_2.u(Exception("Not supported."))

    override fun renewLicense(book: Book): x_2<BookLicense> =
        x_2.u(Exception("Not supported."))
}
