package app.usecase

import concurrent.ThreadExecutor
import model.Category
import model.DataSourceMode
import gateway.ArticleListRepository
import io.reactivex.Observable
import io.reactivex.Observer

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
    override fun buildUseCaseObservable(param: Any?): Observable<Any> =
        fetchList(param as Pair<Category, DataSourceMode>)

    protected fun fetchList(params: Pair<Category, DataSourceMode>): Observable<Any> =
        listRepository.loadList(params.first, params.second).cast(Any::class.java)

    /**
     * Packs the arguments into the Pair shape that buildUseCaseObservable casts back.
     */
    fun execute(
        category: Category,
        dataSourceMode: DataSourceMode,
        observer: Observer<Any>,
        onFinally: () -> Unit = {}
    ) {
        execute(Pair(category, dataSourceMode), observer, onFinally)
    }
}
