package app.bookmarks

import app.bookmarks.repository.BookmarkGateway
import app.usecase.UseCase
import concurrent.ThreadExecutor
import wf.r_2

/**
 * UseCase for loading a Bookmark
 */
class LoadBookmarkUseCase (
        private val repository: BookmarkGateway,
        threadExecutor: ThreadExecutor) : UseCase(threadExecutor) {
    /**
     * params is the bookmark key; a non-String throws ClassCastException, and null throws
     * NullPointerException.
     */
    override fun buildUseCaseObservable(params: Any?): r_2<*> {
        return loadBookmark(params as String)
    }

    protected fun loadBookmark(params: String): r_2<*> {
        return repository.get(params)
    }
}
