package app.usecase

import concurrent.ThreadExecutor
import gateway.AuthorGateway
import io.reactivex.Observable

/**
 * This class is an implementation of [UseCase] that represents a use case for
 * retrieving data related to a specific author.
 */
class AuthorUseCase(
    private val authorRepository: AuthorGateway,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {

    /**
     * A param that is not a String, including null, makes execute throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildUseCaseObservable(param: Any?): Observable<Any> =
        fetchAuthor(param as String)

    protected fun fetchAuthor(params: String): Observable<Any> =
        authorRepository.get(params).cast(Any::class.java)

}
