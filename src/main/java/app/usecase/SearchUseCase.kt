package app.usecase

import concurrent.ThreadExecutor
import repository.SearchGateway
import wf.r_2

/**
 * This class is an implementation of [UseCase] that represents a use case for
 * retrieving search results for a query.
 */
class SearchUseCase(
    private val searchRepository: SearchGateway,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {

    /**
     * A param that is not a String, including null, makes execute throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildUseCaseObservable(param: Any?): r_2<Any> =
        fetchSearch(param as String)

    protected fun fetchSearch(params: String): r_2<Any> =
        searchRepository.search(params)

}
