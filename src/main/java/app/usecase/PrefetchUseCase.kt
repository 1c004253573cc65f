/*
 * Prefetches the category list, preferring the cloud and falling back to cache, then loads the
 * article list of the first category. The caller passes a timeout in milliseconds. On error the
 * whole chain, including the category fetch, is resubscribed up to three times. It fails with a
 * timeout error if an item arrives late.
 */
package app.usecase

import concurrent.ThreadExecutor
import app.log.FlowTraceUtils
import model.DataSourceMode
import gateway.ArticleListRepository
import gateway.CategoryGateway
import java.util.concurrent.TimeUnit
import io.reactivex.Observable

/**
 * This class is an implementation of [UseCase] that represents a use case for
 * prefetching the categories and the list of the first category.
 */
class PrefetchUseCase(
    private val categoriesRepository: CategoryGateway,
    private val listRepository: ArticleListRepository,
    threadExecutor: ThreadExecutor
) : UseCase(threadExecutor) {

    @Suppress("UNCHECKED_CAST")
    override fun buildUseCaseObservable(param: Any?): Observable<Any> {

        // Any Number is accepted, so an Int of 3000 becomes a timeout of 3000L milliseconds.
        val timeout = (param as Number).toLong()

        return fetchWithTimeout(timeout)
    }

    protected fun fetchWithTimeout(timeout: Long): Observable<Any> =
        categoriesRepository.listCategories(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED)
            .filter { it.isNotEmpty() }
            .take(1)
            .flatMap {
                FlowTraceUtils.traceTag(this, "Prefetch new categories done. New categories $it")
                FlowTraceUtils.traceTag(this, "Start prefetch first list ${it.first()}")
                // Empty category lists were filtered out above, so first() cannot throw here.
                listRepository.loadList(it.first(), DataSourceMode.CACHE_IF_NOT_EXPIRED_OR_CLOUD)
            }
            .retry(PREFETCH_COUNT)
            .timeout(timeout, TimeUnit.MILLISECONDS)
            .cast(Any::class.java)

    companion object {
        const val PREFETCH_COUNT = 3L
    }
}
