package app.bookmarks

import app.bookmarks.repository.BookmarkGateway
import app.usecase.UseCase
import concurrent.ThreadExecutor
import wf.r_2

class ClearBookmarksUseCase(
        private val repository: BookmarkGateway,
        threadExecutor: ThreadExecutor) : UseCase(threadExecutor) {
    /**
     * params is ignored, and the cache is cleared whatever is passed.
     */
    override fun buildUseCaseObservable(params: Any?): r_2<*> {
        return repository.clearCache()
    }
}
