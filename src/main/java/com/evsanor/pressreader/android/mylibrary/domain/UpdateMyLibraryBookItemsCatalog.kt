/*
 * Syncs the local library's book items with the books the remote repository lists for the user.
 * Local book items and the remote list are fetched together; local items with no matching remote
 * id are deleted, and remote ids missing locally are collected. Details for those ids are fetched,
 * and each new book is stored and added to the catalog under a lock. Errors are logged and the
 * Single completes with Unit.
 */
package com.evsanor.pressreader.android.mylibrary.domain

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.catalog.books.data.model.MyLibraryBookSingleItem
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single

@Singleton
class UpdateMyLibraryBookItemsCatalog @Inject constructor(
    private val booksRepository: BooksRepository,
    private val myLibraryCatalog: MyLibraryCatalog
) {
    /**
     * Guards the catalog check-then-insert across concurrent calls on this singleton.
     */
    private val lock = Any()

    fun invoke(): Single<Unit> {
        // The catalog is read at subscription time, keeping only book items.
        val localBooksItemsSingle = Single.fromCallable {
            myLibraryCatalog.items.filterIsInstance<MyLibraryBookItem>()
        }
        // remove outdated items that user does not own
        return Single.zip(
            localBooksItemsSingle,
            booksRepository.getMyLibraryBookSingleItems()
        ) { localBookItems: List<MyLibraryBookItem>, remoteBooks: List<MyLibraryBookSingleItem> ->

            for (bookItem in localBookItems) {
                // Matching uses the string form of the remote bookId; an item whose book is null
                // never matches and is deleted.
                if (remoteBooks.none { remoteBook ->
                        bookItem.book?.cid == remoteBook.bookId.toString()
                    }) {
                    bookItem.delete()
                }
            }

            // ids of remote books that are not in the local library yet
            val remoteBooksIds = remoteBooks
                .toSet()
                .filter { registered ->
                    !localBookItems.any { mylocaldata ->
                        mylocaldata.cid?.equals(registered.bookId.toString()) == true
                    }
                }.map { it.bookId.toString() }
                .toSet()

            // The full remote list is carried on so sample flags can be looked up after details
            // arrive.
            Pair(remoteBooks, remoteBooksIds)

        }.flatMap { (remoteBooks, remoteBooksIds) ->
            Observable.fromIterable(remoteBooksIds)
                .flatMap { bookId ->
                    booksRepository.getBookDetails(bookId)
                        .toObservable()
                        .onErrorResumeNext(Observable.empty<Book>())
                }
                .toList()
                .doOnSuccess { iterable ->
                    synchronized(lock) {
                        // Books whose details request failed were turned into empty streams and
                        // are simply absent here.
                        for (value in iterable) {
                            val bookId: String? = value.cid
                            // The catalog is checked again inside the lock, right before
                            // inserting.
                            if (myLibraryCatalog.findItemsByCid(bookId).isEmpty()) {
                                val item = MyLibraryBookItem(value, null)
                                // For example, a remote entry flagged isSample with bookId 42
                                // marks the fetched book with id 42 as a sample.
                                item.isSample =
                                    remoteBooks.filter { book ->
                                        book.isSample
                                    }.any { book ->
                                        book.bookId == value.id
                                    }
                                // The database id is set before the item enters the catalog.
                                item.id = MyLibraryItemDbAdapter.insert(item)
                                myLibraryCatalog.add(item, true)
                            }
                        }
                    }
                }
                .map { }
        }.onErrorReturn {
            // Timber.e returns Unit, so any error becomes a successful Unit emission.
            Timber.e(it)
        }
    }
}
