/*
 * Adds a bookmark through the gateway, casting its emissions to Any to match the UseCase
 * observable type.
 */
package app.bookmarks

import gateway.BookmarkGateway
import app.usecase.UseCase
import concurrent.ThreadExecutor
import io.reactivex.Observable

class AddBookmarkUseCase(
    private val repository: BookmarkGateway,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {
    override fun buildUseCaseObservable(params: Any?): Observable<Any> {
        // A non-String or null params throws ClassCastException here.
        return addBookmark(params as String)
    }

    protected fun addBookmark(params: String) : Observable<Any> {
        return repository.add(params).cast(Any::class.java)
    }
}
