package com.evsanor.pressreader.android.mylibrary.domain

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Deletes the given library items: books through the books repository, issues with their
 * downloaded files. The list is copied first, so the caller may change its selection meanwhile.
 */
class DeleteMyLibraryItemsUseCase @Inject constructor(
    private val booksRepository: BooksRepository
) {
    operator fun invoke(items: Collection<MyLibraryItem>): Single<Unit> {
        return Observable.fromIterable(items.toList())
            .concatMapSingle { item ->
                if (item is MyLibraryBookItem) {
                    booksRepository.deleteBookFromMyLibrary(item)
                } else {
                    Single.fromCallable { item.delete() }
                }
            }
            .toList()
            .map { }
    }
}
