package app.usecase

import concurrent.ThreadExecutor
import app.listing.ListItem
import gateway.DetailGateway
import io.reactivex.Observable

/**
 * This class is an implementation of [UseCase] that represents a use case for
 * retrieving the detail of a specific [ListItem].
 */
class DetailUseCase(
    private val detailRepository: DetailGateway,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {

    /**
     * A param that is not a ListItem, including null, makes execute throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildUseCaseObservable(param: Any?): Observable<Any> =
        fetchDetail(param as ListItem)

    protected fun fetchDetail(params: ListItem): Observable<Any> =
        detailRepository.getDetail(params).cast(Any::class.java)

}
