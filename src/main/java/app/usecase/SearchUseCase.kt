package app.usecase

import concurrent.ThreadExecutor
import gateway.SearchGateway
import io.reactivex.Observable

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
    override fun buildUseCaseObservable(param: Any?): Observable<Any> =
        fetchSearch(param as String)

    protected fun fetchSearch(params: String): Observable<Any> =
        searchRepository.search(params).cast(Any::class.java)

}
