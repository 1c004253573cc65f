package app.usecase

import concurrent.ThreadExecutor
import model.DataSourceMode
import repository.CategoryGateway
import wf.r_2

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
    override fun buildUseCaseObservable(param: Any?): r_2<Any> =
        fetchCategories(param as DataSourceMode)

    protected fun fetchCategories(params: DataSourceMode): r_2<Any> =
        categoriesRepository.getCategories(params)

}
