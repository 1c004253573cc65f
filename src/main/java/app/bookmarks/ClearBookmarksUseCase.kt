/*
 * Clears the gateway's bookmark cache, ignoring params and casting the resulting emissions to Any
 * for the UseCase base type.
 */
package app.bookmarks

import gateway.BookmarkGateway
import app.usecase.UseCase
import concurrent.ThreadExecutor
import io.reactivex.Observable

class ClearBookmarksUseCase(
        private val repository: BookmarkGateway,
        threadExecutor: ThreadExecutor) : UseCase(threadExecutor) {
    override fun buildUseCaseObservable(params: Any?): Observable<Any> {
        return repository.clearCache().cast(Any::class.java)
    }
}
