/*
 * Serves the unified search screen by combining two publication search repositories with its own
 * article, suggestion, history and trending loads. Publication results stay in the LiveData of the
 * online and downloaded repositories; this class only forwards queries and sorting to them.
 * Articles are paged. searchArticles starts over from the first page, and searchMoreArticles
 * appends the next one while the last page was full. Each article or suggestion load replaces the
 * held Disposable, so only the latest request writes its LiveData. History, clearing and trending
 * loads go into one CompositeDisposable, which clear() empties along with the other loads and both
 * repositories.
 */
package com.evsanor.pressreader.android.publications.repository

import androidx.lifecycle.MutableLiveData
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.Suggestion
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson
import com.evsanor.pressreader.android.core.net.ArticleSearchService
import com.evsanor.pressreader.android.core.net.ArticleSearchSorting
import com.evsanor.pressreader.android.core.net.FTSHistoryService
import com.evsanor.pressreader.android.core.net.TrendingSearchesService
import com.evsanor.pressreader.android.core.onboarding.net.PublicationService
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.pressreader.android.search.SearchArticleParams
import com.evsanor.pressreader.android.search.SearchHistory
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The unified search's data: titles found online, the reader's downloaded titles matching the text,
 * articles (paged), the search history, story suggestions for the typed text and trending searches.
 */
class SearchRepository(
    private val publicationsOnlineSearchRepository: PublicationsOnlineSearchRepository,
    private val downloadedSearchRepository: PublicationsSearchRepository
) {
    /**
     * Taken from the online repository's constant, so callers page with the same size that
     * repository uses.
     */
    val publicationsSearchPageSize = PublicationsOnlineSearchRepository.PAGE_SIZE
    /**
     * Read by callers; nothing in this class waits on it.
     */
    val debounceTimeMS = 300L

    /**
     * Both getters hand out the delegate repositories' own LiveData, so observers of these
     * properties see those repositories' updates directly.
     */
    val publicationSearchResult: MutableLiveData<Resource<PublicationsSearchResult>>
        get() = publicationsOnlineSearchRepository.searchResult
    val downloadedPublicationsSearchResult: MutableLiveData<Resource<PublicationsSearchResult>>
        get() = downloadedSearchRepository.searchResult

    /**
     * Starts as Uninitialized, and returns to it when the query is empty or the result is cleared.
     */
    val searchArticlesResult = MutableLiveData<Resource<ArticlesSearchResult>>(Resource.Uninitialized())
    val articleSearchQuerySuggestions =
        MutableLiveData<Resource<List<FTSHistoryService.Recommendation>>>(Resource.Uninitialized())

    /**
     * Only changeArticlesSorting changes it, so every change also reruns the current search.
     */
    var articleSearchSorting = ArticleSearchSorting.Relevance
        private set
    /**
     * Applied to every online search started from searchPublications, and kept across
     * clearSearchResult.
     */
    private var publicationsSorting = PublicationService.Sorting.Relevance
    /**
     * Holds the parameters of the last article search, for paging and re-sorting. It is null after
     * clearSearchResult, and then searchMoreArticles does nothing and changeArticlesSorting only
     * records the new order.
     */
    private var articleParams: SearchArticleParams? = null
    /**
     * Acts as both cache and guard: Loading or Loaded stops loadTrendingSearchesIfNeeded from
     * asking again, while Uninitialized or Error lets it ask.
     */
    private var trendingSearches: Resource<List<Suggestion>> = Resource.Uninitialized()

    /**
     * Kept so that a new search can dispose the previous request, and a late answer to an older
     * query cannot overwrite newer results.
     */
    private var articlesSubscription: Disposable? = null
    private var suggestionsSubscription: Disposable? = null
    private val subscriptions = CompositeDisposable()

    val publicationsSearchQuery: String
        get() = publicationsOnlineSearchRepository.getSearchQuery()

    /**
     * The words of the current article query, for highlighting them in the results.
     */
    val searchTokens: List<String>?
        get() = articleParams?.params?.text?.split(" ")?.filter { it.isNotBlank() }

    fun publicationsSorting(): PublicationService.Sorting = publicationsSorting

    /**
     * The online search always runs, with the stored sorting. The downloaded repository's filter
     * mode is set to Downloaded before its search starts, so that search runs in that mode.
     */
    fun searchPublications(query: String, downloadedFirst: Boolean) {
        publicationsOnlineSearchRepository.search(query, publicationsSorting)
        if (downloadedFirst) {
            downloadedSearchRepository.searchFilter.mode = NewspaperFilter.Mode.Downloaded
            downloadedSearchRepository.search(query)
        }
    }

    fun loadMorePublications() {
        publicationsOnlineSearchRepository.loadMore()
    }

    /**
     * Choosing the current order again does nothing. With no online query, the order is only
     * stored and used by the next searchPublications.
     */
    fun changePublicationsSorting(sorting: PublicationService.Sorting) {
        if (publicationsSorting == sorting) return
        publicationsSorting = sorting
        val query = publicationsOnlineSearchRepository.getSearchQuery()
        if (query.isNotEmpty()) {
            publicationsOnlineSearchRepository.search(query, sorting)
        }
    }

    /**
     * Disposes any running page load before anything else. Empty text resets the result without a
     * request; otherwise the result becomes Loading and the first page loads with no previous
     * result, which means token 0.
     */
    fun searchArticles(params: SearchArticleParams) {
        articlesSubscription?.dispose()
        articleParams = params
        if (params.params.text.isEmpty()) {
            searchArticlesResult.value = Resource.Uninitialized()
            return
        }
        searchArticlesResult.value = Resource.Loading()
        loadArticles(params, null)
    }

    /**
     * Goes on only when the last state is Loaded and reports more pages, so calls made while a
     * page loads or after an error do nothing. The loaded data is passed on so that the next page
     * is appended to it.
     */
    fun searchMoreArticles() {
        val params = articleParams ?: return
        val current = searchArticlesResult.value
        if (current !is Resource.Loaded || !current.data.hasMore) return
        searchArticlesResult.value = current.toLoading()
        loadArticles(params, current.data)
    }

    /**
     * Reruns the whole search from its first page with the new order.
     */
    fun changeArticlesSorting(sorting: ArticleSearchSorting) {
        if (articleSearchSorting == sorting) return
        articleSearchSorting = sorting
        articleParams?.let { searchArticles(it) }
    }

    private fun loadArticles(params: SearchArticleParams, previous: ArticlesSearchResult?) {
        // The token comes from the previous page, or is 0 for the first one; each page result
        // stores token + 1.
        val token = previous?.continuationToken ?: 0
        val query = params.params.text
        articlesSubscription = ArticleSearchService.getArticles(params.params, params.limit, token, articleSearchSorting)
            .map { json: JsonElement ->
                val items = json.asJsonObject.get("Items")
                    ?.takeIf { it.isJsonArray }?.asJsonArray
                    ?.mapNotNull { (it as? JsonObject)?.let { item -> LoaderFromJson.parse(item) } }
                    ?: emptyList()
                // Items that are missing or not an array give an empty page; entries that aren't
                // objects, or that parse to null, are dropped. For example, previous held 20 items
                // with token 1, and limit is 20: the request sends token 1, and 20 new parsed
                // items give items 40, startOffset 20, token 2 and hasMore true. hasMore counts
                // only the items parsed from this page.
                ArticlesSearchResult(
                    query = query,
                    items = (previous?.items ?: emptyList()) + items,
                    startOffset = previous?.items?.size ?: 0,
                    continuationToken = token + 1,
                    hasMore = items.size >= params.limit
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                searchArticlesResult.value = Resource.Loaded(result, result.hasMore)
            }, {
                Timber.e(it)
                // The previous pages are passed along with the error, so a failed next page still
                // carries what was already loaded.
                searchArticlesResult.value = Resource.Error("", true, it, previous)
            })
    }

    /**
     * Disposes the earlier suggestion request so that only the latest text's answer lands. Empty
     * text resets to Uninitialized without a request. Otherwise the current value moves to
     * loading, or a new Loading is set if there is none, and at most SUGGESTIONS_COUNT (8)
     * recommendations are asked for.
     */
    fun loadArticleSearchQuerySuggestions(query: String) {
        suggestionsSubscription?.dispose()
        if (query.isEmpty()) {
            articleSearchQuerySuggestions.value = Resource.Uninitialized()
            return
        }
        articleSearchQuerySuggestions.value = articleSearchQuerySuggestions.value.toLoadingOrNew()
        suggestionsSubscription = FTSHistoryService.getRecommendation(query, SUGGESTIONS_COUNT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                articleSearchQuerySuggestions.value = Resource.Loaded(it)
            }, {
                Timber.e(it)
                articleSearchQuerySuggestions.value = Resource.Error("")
            })
    }

    /**
     * The callback gets Loading at once and then one result on the main thread. The search uses
     * empty text in the default area, up to limit entries. If clear() runs first, the callback
     * gets no result.
     */
    fun loadSearchHistory(limit: Int, callback: (Resource<List<SearchHistory>>) -> Unit) {
        callback(Resource.Loading())
        FTSHistoryService.search("", FTSHistoryService.AREA_DEFAULT, limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback(Resource.Loaded(it))
            }, {
                Timber.e(it)
                callback(Resource.Error(""))
            })
            .let { subscriptions.add(it) }
    }

    /**
     * Reports true when the default area's history is removed, and false on any error.
     */
    fun clearSearchHistory(callback: (Boolean) -> Unit) {
        FTSHistoryService.remove(FTSHistoryService.AREA_DEFAULT)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(true) }, {
                Timber.e(it)
                callback(false)
            })
            .let { subscriptions.add(it) }
    }

    /**
     * The trending searches are asked for once; later calls answer what was loaded.
     */
    fun loadTrendingSearchesIfNeeded(callback: (Resource<List<Suggestion>>) -> Unit): Resource<List<Suggestion>> {
        // A second call while the first is loading returns Loading, and its own callback is not
        // invoked; only the callback of the call that started the request hears the result.
        if (trendingSearches is Resource.Loaded || trendingSearches is Resource.Loading) {
            return trendingSearches
        }
        trendingSearches = Resource.Loading()
        TrendingSearchesService().getTrendingSearches()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                trendingSearches = Resource.Loaded(it)
                callback(trendingSearches)
            }, {
                Timber.e(it)
                trendingSearches = Resource.Error("")
                callback(trendingSearches)
            })
            .let { subscriptions.add(it) }
        // On a new request this is Loading; the loaded list or the error arrives through the
        // callback.
        return trendingSearches
    }

    /**
     * Resets the article and both publication results. Sorting, suggestions and the pending
     * history and trending loads are left as they are.
     */
    fun clearSearchResult() {
        articlesSubscription?.dispose()
        articleParams = null
        searchArticlesResult.value = Resource.Uninitialized()
        publicationsOnlineSearchRepository.clearResult()
        downloadedSearchRepository.clearResult()
    }

    /**
     * CompositeDisposable.clear(), unlike dispose(), leaves the container usable, so history and
     * trending loads can still be added after this call. LiveData values are not reset here.
     */
    fun clear() {
        articlesSubscription?.dispose()
        suggestionsSubscription?.dispose()
        subscriptions.clear()
        publicationsOnlineSearchRepository.clear()
        downloadedSearchRepository.clear()
    }

    /**
     * Keeps the existing value in its loading form through toLoading, or starts a new Loading when
     * there is no value.
     */
    private fun <T> Resource<T>?.toLoadingOrNew(): Resource<T> = this?.toLoading() ?: Resource.Loading()

    companion object {
        private const val SUGGESTIONS_COUNT = 8
    }
}
