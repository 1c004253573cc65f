package app.usecase

import concurrent.ThreadExecutor
import model.DataSourceMode
import gateway.CategoryGateway
import io.reactivex.Observable

/**
 * This class is an implementation of [UseCase] that represents a use case for
 * retrieving data related to categories.
 */
class CategoriesUseCase(
    private val categoriesRepository: CategoryGateway,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {

    /**
     * A param that is not a DataSourceMode, including null, makes execute throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildUseCaseObservable(param: Any?): Observable<Any> =
        fetchCategories(param as DataSourceMode)

    protected fun fetchCategories(params: DataSourceMode): Observable<Any> =
        categoriesRepository.listCategories(params).cast(Any::class.java)

}
