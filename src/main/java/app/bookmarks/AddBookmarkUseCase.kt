package app.bookmarks

import app.bookmarks.repository.BookmarkGateway
import app.usecase.UseCase
import concurrent.ThreadExecutor
import wf.r_2

class AddBookmarkUseCase(
    private val repository: BookmarkGateway,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {
    /**
     * A non-String params throws ClassCastException, and a null params throws
     * NullPointerException.
     */
    override fun buildUseCaseObservable(params: Any?): r_2<*> {
        return addBookmark(params as String)
    }

    protected fun addBookmark(params: String) : r_2<*> {
        return repository.add(params)
    }
}
