/*
 * Implements BooksRepository in memory for code that needs a repository without network or
 * storage. Query-style calls return empty lists, false, or default BookPagedResult values. Detail,
 * availability, purchase and license calls fail with an "Not supported." exception. The only state
 * is two in-memory slots, the banner list and the featured-books resource, which hold exactly what
 * their setters last stored. Load and clear operations leave both slots untouched.
 */
package com.evsanor.pressreader.android.core.repository

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookContentAvailability
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookRenewLicense
import com.evsanor.pressreader.android.core.catalog.books.model.BookPurchaseProduct
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategoryWithAggregates
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksId
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem
import com.evsanor.pressreader.android.core.catalog.books.data.model.License
import com.evsanor.pressreader.android.core.catalog.books.data.model.MyLibraryBookSingleItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import io.reactivex.Single

class FakeBooksRepository : BooksRepository {
    /**
     * Does not reset bannerBooks or featuredBooksResource, so values set earlier survive a clear.
     */
    override fun clear() = Unit

    override fun getMyLibraryBookSingleItems(): Single<List<MyLibraryBookSingleItem>> = Single.just(emptyList())

    override fun isBookAvailable(myLibraryBookItem: MyLibraryBookItem?) = false

    override fun deleteBookFromMyLibrary(myLibraryBookItem: MyLibraryBookItem) = Single.just(Unit)

    override fun getBooksByCategory(limit: Int) = Single.just(BooksByCategoryWithAggregates(emptyList()))

    /**
     * No loading happens, so getBooksForBanner keeps returning whatever setBooksForBanner stored,
     * or the initial empty list.
     */
    override fun loadBooksForBannerSync() = Unit

    /**
     * Returned as the same list reference that was passed in; no copy is made here.
     */
    private var bannerBooks: List<Book> = emptyList()

    override fun getBooksForBanner() = bannerBooks

    override fun setBooksForBanner(books: List<Book>) {
        bannerBooks = books
    }

    override fun isBooksAvailable() = Single.just(false)

    override fun loadMoreBooks(
        booksListItem: BooksListItem,
        limit: Int
    ): Single<BooksListItem> {
        // The input item and limit are ignored. The result is always a Featured item with no
        // books, an empty token and a fresh empty filter, even when a Category item was passed, so
        // the books already shown are not carried over.
        return Single.just(
            BooksListItem.Featured(
                featured = emptyList(),
                continuationToken = "",
                filter = createEmptyFilter()
            )
        )
    }

    override fun getBooks(
        booksId: BooksId
    ): Single<List<Book>> = Single.just(emptyList())

    override fun getBooks(
        newspaperFilter: NewspaperFilter,
        continuationToken: String?,
        limit: Int
    ): Single<BookPagedResult> =
        Single.just(BookPagedResult())

    /**
     * Subscribers receive onError with this exception rather than a Book, as they do for the other
     * "Not supported." calls below.
     */
    override fun getBookDetails(bookId: String): Single<Book> =
        Single.error(Exception("Not supported."))

    override fun getBookContentAvailability(book: Book?): Single<BookContentAvailability> =
        Single.error(Exception("Not supported."))

    /**
     * Starts as Uninitialized and changes only through setFeaturedBooks.
     */
    private var featuredBooksResource: Resource<BookPagedResult> = Resource.Uninitialized()

    override fun getFeaturedBooks() = featuredBooksResource

    override fun setFeaturedBooks(eBooks: Resource<BookPagedResult>) {
        featuredBooksResource = eBooks
    }

    /**
     * Emits one failed Result and then completes, independent of whatever featuredBooksResource
     * holds.
     */
    override fun getFeaturedBooksFlow(): Flow<Result<BookPagedResult>> =
        flowOf(Result.failure(Exception("Not supported.")))

    /**
     * loadCompletion is never invoked, so a caller waiting on it for featured books gets no
     * callback.
     */
    override fun loadFeatureBooksIfNeeded(
        limit: Int,
        loadCompletion: (Resource<BookPagedResult>) -> Unit
    ) = Unit

    override fun purchaseBook(bookPurchaseProduct: BookPurchaseProduct): Single<Unit> =
        Single.error(Exception("Not supported."))

    override fun searchBooks(
        query: String,
        limit: Int,
        continuationToken: String?
    ): Single<BookPagedResult> =
        Single.just(BookPagedResult())

    override fun createLicense(book: Book, isSample: Boolean): Single<License> =
        Single.error(Exception("Not supported."))

    override fun renewLicense(book: Book): Single<BookRenewLicense> =
        Single.error(Exception("Not supported."))
}
