package app.usecase

import concurrent.ThreadExecutor
import repository.AuthorGateway
import wf.r_2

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
    override fun buildUseCaseObservable(param: Any?): r_2<Any> =
        fetchAuthor(param as String)

    protected fun fetchAuthor(params: String): r_2<Any> =
        authorRepository.get(params)

}
