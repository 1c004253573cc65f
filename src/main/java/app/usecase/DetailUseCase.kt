package app.usecase

import concurrent.ThreadExecutor
import app.listing.ListItem
import repository.DetailGateway
import wf.r_2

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
    override fun buildUseCaseObservable(param: Any?): r_2<Any> =
        fetchDetail(param as ListItem)

    protected fun fetchDetail(params: ListItem): r_2<Any> =
        detailRepository.getDetail(params)

}
