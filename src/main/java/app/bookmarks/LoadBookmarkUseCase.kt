/*
 * Asks the gateway whether a String key is bookmarked and re-emits its answers cast to Any, so
 * callers must cast results back.
 */
package app.bookmarks

import gateway.BookmarkGateway
import app.usecase.UseCase
import concurrent.ThreadExecutor
import io.reactivex.Observable

/**
 * UseCase for loading a Bookmark
 */
class LoadBookmarkUseCase (
        private val repository: BookmarkGateway,
        threadExecutor: ThreadExecutor) : UseCase(threadExecutor) {
    override fun buildUseCaseObservable(params: Any?): Observable<Any> {
        // A non-String or null params throws ClassCastException here.
        return loadBookmark(params as String)
    }

    protected fun loadBookmark(params: String): Observable<Any> {
        return repository.isBookmarked(params).cast(Any::class.java)
    }
}
