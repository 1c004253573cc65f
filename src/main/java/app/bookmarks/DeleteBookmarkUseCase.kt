/*
 * Deletes a bookmark by its String key through the gateway, casting emissions to Any for the
 * UseCase base type.
 */
package app.bookmarks

import gateway.BookmarkGateway
import app.usecase.UseCase
import concurrent.ThreadExecutor
import io.reactivex.Observable

class DeleteBookmarkUseCase(
        private val repository: BookmarkGateway,
        threadExecutor: ThreadExecutor) : UseCase(threadExecutor) {
    override fun buildUseCaseObservable(params: Any?): Observable<Any> {
        // A non-String or null params throws ClassCastException here.
        return deleteBookmark(params as String)
    }

    protected fun deleteBookmark(params: String): Observable<Any> {
        return repository.delete(params).cast(Any::class.java)
    }
}
