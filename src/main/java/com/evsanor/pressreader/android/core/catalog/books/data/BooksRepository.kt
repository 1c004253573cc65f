package com.evsanor.pressreader.android.core.catalog.books.data

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPagedResult
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookPurchaseProduct
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksByCategory
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksId
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import kotlinx.coroutines.flow.g
import wf.x_2

/**
 * Book catalog access. Paged calls take a limit, and some also take a continuation token.
 */
interface BooksRepository {
    fun clear()
    fun setFeaturedBooks(eBooks: Resource<BookPagedResult>)
    fun getFeaturedBooks() : Resource<BookPagedResult>
    /**
     * The result comes back through loadCompletion rather than as a return value.
     */
    fun loadFeatureBooksIfNeeded(limit: Int,  loadCompletion: (Resource<BookPagedResult>) -> Unit)
    fun loadBooksForBannerSync()
    fun setBooksForBanner(books: List<Book>)
    fun getBooksForBanner(): List<Book>
    fun isBooksAvailable(): x_2<Pair<BookPagedResult, BookPagedResult>>
    fun getBooks(booksId: BooksId): x_2<BookPagedResult>
    fun getBooksByCategory(limit: Int): x_2<List<BooksByCategory>>
    fun isBookAvailable(book: MyLibraryBookItem?): Boolean
    /**
     * Overload of getBooks(BooksId). It selects books by filter and pages using continuationToken
     * and limit.
     */
    fun getBooks(
        filter: NewspaperFilter,
        continuationToken: String?,
        limit: Int
    ): x_2<BookPagedResult>
    fun getBookContentAvailability(book: Book?): x_2<Book?>
    fun getFeaturedBooksFlow(): g<Resource<BookPagedResult>>
    fun loadMoreBooks(
        list: BooksListItem,
        limit : Int
    ): x_2<BookPagedResult>
    fun getBookDetails(
        bookId: String,
    ): x_2<Book>
    fun purchaseBook(product: BookPurchaseProduct): x_2<List<BookPurchaseProduct>>
    fun renewLicense(book: Book): x_2<Unit>
    fun deleteBookFromMyLibrary(book: MyLibraryBookItem): x_2<Unit>
    fun createLicense(book: Book, isSample: Boolean): x_2<Book>
    fun getMyLibraryBookSingleItems(): x_2<Pair<List<MyLibraryBookItem>, Int>>
    /**
     * continuationToken defaults to null, so callers can leave it out when starting a search.
     */
    fun searchBooks(query: String, limit : Int, continuationToken: String? = null): x_2<BookPagedResult>
}
