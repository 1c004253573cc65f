/*
 * Runs one search at a time through SearchUseCase and publishes the results and a loading state as
 * LiveData. Each search, clearResults and onCleared dispose the use case first. The last query is
 * kept so that retrySearch can run it again, and clearResults forgets it.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.listing.ListItem
import app.log.LogUtils
import app.usecase.SearchUseCase
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ui.screenstate.ScreenState
import usecase.UseCaseSubscriber

/**
 * Search results of the last query, and the loading state the search screen shows.
 */
class SearchViewModel(
    private val analytics: AnalyticsHub,
    private val searchUseCase: SearchUseCase
) : ViewModel() {

    private val results = MutableLiveData<List<ListItem>>()
    private val loading = MutableLiveData<ScreenState>()
    /**
     * Null before any search and after clearResults, so retrySearch then does nothing.
     */
    private var lastQuery: String? = null

    val resultsSource: LiveData<List<ListItem>> get() = results
    val loadingLiveData: LiveData<ScreenState> get() = loading

    /**
     * Runs [query]; a retry runs it again without tracking it a second time.
     */
    fun search(query: String, isRetry: Boolean) {
        lastQuery = query
        if (!isRetry) analytics.trackAnalyticsEvent(AnalyticsEvent.SearchPerformed(query))
        searchUseCase.dispose()
        loading.value = ScreenState.Loading
        searchUseCase.execute(query, object : UseCaseSubscriber<Any>() {
            override fun onNext(t: Any) {
                @Suppress("UNCHECKED_CAST")
                results.value = (t as List<*>).filterIsInstance<ListItem>()
                loading.value = ScreenState.DataLoaded
            }

            override fun onError(e: Throwable) {
                LogUtils.logThrowable(this, e)
                // The results keep their earlier value; only the state switches to Error.
                loading.value = ScreenState.Error
            }
        })
    }

    fun retrySearch() {
        lastQuery?.let { search(it, true) }
    }

    fun clearResults() {
        searchUseCase.dispose()
        lastQuery = null
        results.value = emptyList()
        // Clearing leaves the state DataLoaded with an empty list, not Loading.
        loading.value = ScreenState.DataLoaded
    }

    override fun onCleared() {
        searchUseCase.dispose()
        super.onCleared()
    }
}
