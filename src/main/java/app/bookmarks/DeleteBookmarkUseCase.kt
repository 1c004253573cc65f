package app.bookmarks

import app.bookmarks.repository.BookmarkGateway
import app.usecase.UseCase
import concurrent.ThreadExecutor
import wf.r_2

class DeleteBookmarkUseCase(
        private val repository: BookmarkGateway,
        threadExecutor: ThreadExecutor) : UseCase(threadExecutor) {
    /**
     * A non-String params throws ClassCastException, and a null params throws
     * NullPointerException.
     */
    override fun buildUseCaseObservable(params: Any?): r_2<*> {
        return deleteBookmark(params as String)
    }

    protected fun deleteBookmark(params: String): r_2<*> {
        return repository.delete(params)
    }
}
