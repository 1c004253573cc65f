/*
 * Mirrors a FlowAdapter's loaded articles into LiveData and exposes flags for advertisements, the
 * article-switch lock and primary-service changes. Assigning flowAdapter publishes the provider's
 * current list. It then registers an AdapterDataObserver that republishes that list on every
 * adapter change, and a bus subscription that forwards primary ServiceAdded events. Position and
 * analytics lookups read the mirrored list, so they only give meaningful results after an adapter
 * with a data provider has been assigned. onCleared releases the subscriptions and detaches the
 * adapter.
 */
package com.evsanor.pressreader.android.reading.nativeflow.articlesview

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.adapters.IssueDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.misc.objOneOf
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ArticlesViewModel @Inject constructor(
    private val analyticsService: AnalyticsService,
    private val advertisementFramework: AdvertisementFramework
) : ViewModel(){
    /**
     * Holds the latest snapshot of dataProvider.loadedArticles; it stays null until an adapter
     * whose provider has loaded articles is assigned.
     */
    private val _articles = MutableLiveData<List<Article>>()
    val articles: LiveData<List<Article>> = _articles

    private val _serviceChanged = MutableLiveData<Service>()
    val serviceChanged: LiveData<Service> = _serviceChanged

    private val _showAdvertisement = MutableLiveData<Boolean>()
    val showAdvertisement: LiveData<Boolean> = _showAdvertisement

    private val _lockArticleSwitch = MutableLiveData<Boolean>()
    val lockArticleSwitch: LiveData<Boolean> = _lockArticleSwitch

    /**
     * Also holds the bus subscription, which is tracked separately in serviceSubscription so it
     * alone can be removed when the adapter is replaced; CompositeDisposable.remove also disposes
     * it.
     */
    private val subscription = CompositeDisposable()

    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    private var serviceSubscription: Disposable? = null

    var flowAdapter: FlowAdapter? = null
        set(value) {
            // The previous adapter's observer and bus subscription are released first. Each
            // non-null assignment then registers one observer and one bus subscription.
            field?.let { old -> dataObserver?.let { old.unregisterAdapterDataObserver(it) } }
            dataObserver = null
            serviceSubscription?.let { subscription.remove(it) }
            serviceSubscription = null
            field = value
            value?.let { flowAdapter ->
                _articles.value = flowAdapter.dataProvider?.loadedArticles
                // Every callback ignores the reported range and republishes the whole list, so
                // observers always receive the full snapshot.
                dataObserver = object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                        super.onItemRangeChanged(positionStart, itemCount)
                        _articles.value = flowAdapter.dataProvider?.loadedArticles
                    }

                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                        super.onItemRangeChanged(positionStart, itemCount, payload)
                        _articles.value = flowAdapter.dataProvider?.loadedArticles
                    }

                    override fun onChanged() {
                        super.onChanged()
                        _articles.value = flowAdapter.dataProvider?.loadedArticles
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        super.onItemRangeInserted(positionStart, itemCount)
                        _articles.value = flowAdapter.dataProvider?.loadedArticles
                    }

                    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                        _articles.value = flowAdapter.dataProvider?.loadedArticles
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        super.onItemRangeRemoved(positionStart, itemCount)
                        _articles.value = flowAdapter.dataProvider?.loadedArticles
                    }
                }.also { flowAdapter.registerAdapterDataObserver(it) }
                subscription.add(
                    RxBus.getDefault().observerFor(ServiceAdded::class.java)
                        .filter { service -> service.service.isPrimary }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { e-> _serviceChanged.value = e.service }
                        .also { serviceSubscription = it }
                )
            }
        }

    fun articleChanged(currentArticleId: String) {
        // While the framework is not initialized, article opens are not reported and no
        // advertisement is requested.
        if (advertisementFramework.isInitialized()){
            advertisementFramework.articleOpened(currentArticleId)
            if (advertisementFramework.needToShowAdvertisement()){
                // Only ever set to true here; nothing in this class resets it to false.
                _showAdvertisement.value = true
            }
        }
    }

    fun checkInitialArticlePosition(article: Article): Int {
        val articlePosition = getArticlePosition(article)
        // A result of -1 means the article is missing from a loaded list, and switching is then
        // locked. A null list returns 0 and does not lock.
        if (articlePosition == -1) _lockArticleSwitch.value = true
        return articlePosition
    }

    fun checkNeedMoreData(view: View, position: Int) {
        flowAdapter?.loadMoreIfNeeded(view, position)
    }

    fun getArticleService (article: Article?) = ServiceLocator.getInstance().serviceManager.getByNameOrDefault(
        article?.issue?.myLibraryItem?.serviceName)

    fun getArticlePosition(article: Article): Int {
        // For a null list the result is 0. If the list exists but has no matching longArticleId,
        // indexOfFirst gives -1.
        return articles.value?.indexOfFirst { it.longArticleId == article.longArticleId } ?: 0
    }

    /**
     * True only when there is no network and the mode is TopNews or TextView.
     */
    fun isPreviewHidden(mode: FlowMode) = !NetworkConnectionManager.isNetworkAvailable()
            && mode.objOneOf(FlowMode.TopNews, FlowMode.TextView)

    override fun onCleared() {
        super.onCleared()
        analyticsService.articleClosed()
        // Disposes every subscription, including the bus one. Setting flowAdapter to null
        // afterwards then unregisters the data observer through the setter.
        subscription.clear()
        flowAdapter?.clear()
        flowAdapter = null
    }

    fun trackAnalytics(event: String, direction: String, article: Article){
        // Index 0 or -1 (not found) gives no previous article. For example, index 3 yields the
        // article at index 2.
        val previousArticle =  articles.value?.indexOf(article)?.takeIf { it > 0 }?.let {
            articles.value?.get(it - 1)
        }

        // Reported as a hot clip whenever the adapter's provider is an IssueDataProvider; a
        // missing adapter or provider gives false.
        val isHotClip = flowAdapter?.dataProvider is IssueDataProvider
        analyticsService.storiesNavigation(event, direction, article, previousArticle, isHotClip)
    }
}
