/*
 * Wraps another DataProvider so that its raw JSON pages are stored in an article database table
 * under cacheFileName and are served back when the device is offline. The constructor hooks the
 * inner provider's raw-data callback, so each page that provider fetches is written to the cache.
 * getData uses the inner provider's stream while the network is up, and otherwise converts the
 * cached articles through the inner provider. View type, data-ready handling and reset are passed
 * to the wrapped provider.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.google.gson.JsonArray
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.trx.ArticlesDbAdapter
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import java.io.IOException
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Can wrap and load/store data of one provider.
 * */
class CacheDataProvider<T : DataProvider>(
    private val provider: T,
    private val cacheFileName: String
) : DataProvider(provider.service) {

    private val articlesDBAdapter: ArticlesDbAdapter =
        ArticlesDbAdapter(ServiceLocator.getInstance().databaseHelper)
    private var isCacheLoaded = false

    init {
        provider.setOnRawDataReady { dataArray, direction, dataType ->
            onRawDataReady(
                    dataArray, direction, dataType
            ) }
    }

    private fun loadDataFromCache() =
        provider
                .convertToFlowObjects(loadFromCache())
                .doOnSuccess { isCacheLoaded = true }
                .onErrorReturn { emptyList<FlowBlock>() }
                .toObservable()

    private fun loadFromCache() = Single.fromCallable {
        articlesDBAdapter.getArticles(cacheFileName)
    }

    fun cache(jsonArray: JsonArray?) {
        if (jsonArray == null) return
        articlesDBAdapter.updateArticles(cacheFileName, jsonArray)
    }

    override fun getData(): Observable<List<FlowBlock>> {
        return if (!NetworkConnectionManager.isNetworkAvailable()) {
            loadDataFromCache()
        } else {
            // This throws if the inner provider returns null data.
            provider.data!!
        }
    }

    val innerProvider: T
        get() = provider

    override fun getViewType(): String = provider.viewType

    override fun isAtEnd(): Boolean {
        // && binds tighter than ||, so this is true when offline with the cache loaded, or when
        // the inner provider reports its end. For example, one offline cache load stops further
        // paging.
        return !NetworkConnectionManager.isNetworkAvailable() && isCacheLoaded || provider.isAtEnd()
    }

    override fun setService(service: Service?) {
        super.setService(service)
        innerProvider.setService(service)
    }

    override fun onDataReady(data: List<FlowBlock>): Observable<List<FlowBlock>> {
        return provider.onDataReady(data)
    }

    override fun onRawDataReady(dataArray: JsonArray?, direction: Int, dataType: Int) {
        try {
            cache(dataArray)
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    override fun removeArticle(article: Article?): Boolean {
        return if (article != null) {
            // The delete runs on the io scheduler without waiting, so true means the delete was
            // queued, not that a row was removed.
            Single.fromCallable {
                articlesDBAdapter.deleteArticle(cacheFileName, article.longArticleId)
            }
                    .subscribeOn(Schedulers.io())
                    .subscribeEmpty()

            true
        } else false
    }

    override fun reset() {
        provider.reset()
    }
}
