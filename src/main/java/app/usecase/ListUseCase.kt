package app.usecase

import concurrent.ThreadExecutor
import model.Category
import model.DataSourceMode
import repository.ArticleListRepository
import wf.r_2
import wf.v_2

/**
 * This class is an implementation of [UseCase] that represents a use case for
 * retrieving data related to an specific [Category].
 */
class ListUseCase(
    private val listRepository: ArticleListRepository,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {

    /**
     * Only the Pair type is checked at runtime. Wrong element types fail later, inside fetchList.
     */
    @Suppress("UNCHECKED_CAST")
    override fun buildUseCaseObservable(param: Any?): r_2<Any> =
        fetchList(param as Pair<Category, DataSourceMode>)

    protected fun fetchList(params: Pair<Category, DataSourceMode>): r_2<Any> =
        listRepository.getList(params.first, params.second)

    /**
     * Packs the arguments into the Pair shape that buildUseCaseObservable casts back.
     */
    fun execute(
        category: Category,
        dataSourceMode: DataSourceMode,
        observer: v_2<Any>,
        onFinally: () -> Unit = {}
    ) {
        execute(Pair(category, dataSourceMode), observer, onFinally)
    }
}
