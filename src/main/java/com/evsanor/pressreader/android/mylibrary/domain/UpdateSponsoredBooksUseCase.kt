/*
 * Refreshes the stored book entries of the library. It gathers the `cid` of each book item in the
 * given list and fetches those books from the repository. Each returned book is written onto the
 * catalog item whose id matches the book's `issueId`, and that item is persisted. All of this runs
 * inside the Rx chain, so nothing happens until the returned `Single` is subscribed.
 */
package com.evsanor.pressreader.android.mylibrary.domain

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksId
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import com.evsanor.pressreader.android.di.ServiceLocator

import io.reactivex.Single

import javax.inject.Inject

class UpdateSponsoredBooksUseCase @Inject constructor(
    private val booksRepository: BooksRepository,
) {
    /**
     * Items that are not `MyLibraryBookItem` are ignored. If the list holds no book items, the
     * repository is still called with an empty `BooksId`.
     */
    operator fun invoke(items: List<MyLibraryItem>): Single<Unit> =
        Single.just(items)
            .flatMap {
                val booksId = BooksId(
                    it.filterIsInstance<MyLibraryBookItem>().map { item -> item.cid }
                )
                // Results are matched back through the global catalog by `issueId`, not against
                // the input list. The item that gets updated therefore need not be one of the
                // passed items.
                booksRepository.getBooks(booksId)
                    .flatMap { books ->
                        books.forEach { book ->
                            val item = ServiceLocator.getInstance().myLibraryCatalog
                                .findItem(book.issueId)

                            // `findItem` may give null or a non-book item; either case skips the
                            // book without error.
                            val bookItem = item as? MyLibraryBookItem
                            if (bookItem != null) {
                                bookItem.book = book
                                // The database write runs synchronously, once per book, on
                                // whichever thread the repository's `Single` emits.
                                MyLibraryItemDbAdapter.update(bookItem)
                            }
                        }
                        Single.just(Unit)
                    }
            }
            // Failures are swallowed so the library refresh always completes
            .onErrorResumeNext { Single.just(Unit) }
}
