/*
 * Coordinates a search screen: one typed query is fanned out to publication, interest, book and
 * article searches, and their Resource results are folded into LiveData statuses, progress and
 * visibility flags that the UI observes. init must be called first; it checks book availability on
 * a background scheduler and then, whether the check succeeds or fails, calls postInit. postInit
 * binds the article and publication streams from SearchRepository, builds the mediators and starts
 * loading search history. onSearchTextChanged starts publications, interests and books at once but
 * only resets articles, keeping the query until searchArticlesIfNeeded runs it. Book and interest
 * pages are fetched here with their own disposables, while article and publication paging stays in
 * SearchRepository; onCleared disposes all three disposables and clears the repository.
 */
package com.evsanor.pressreader.android.publications.vm

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.Suggestion
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.layout.Tag
import com.evsanor.pressreader.android.core.net.ArticleSearchSorting
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.onboarding.model.Interest
import com.evsanor.pressreader.android.core.onboarding.net.PublicationService
import com.evsanor.pressreader.android.core.repository.InterestRepository
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.isError
import com.evsanor.pressreader.android.core.isLoaded
import com.evsanor.pressreader.android.core.isLoading
import com.evsanor.pressreader.android.core.isUninitialized
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.SearchPagerAdapter
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.pressreader.android.publications.repository.SearchRepository
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.search.SearchArticleParams
import com.evsanor.pressreader.android.search.SearchHistory
import com.evsanor.pressreader.android.search.SearchParams
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Dependencies are injected; appConfiguration is only read during construction, for the
 * interest-search and single-title flags.
 */
class SearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val booksRepository: BooksRepository,
    appConfiguration: AppConfiguration,
    private val resourcesManager: ResourcesManager
) : ViewModel() {

    /**
     * Null until the book availability check in init finishes, then true or false;
     * _isBookSearchEnabled holds the same answer as a plain Boolean for the status predicates and
     * for deciding whether book searches run.
     */
    val isBookSearchEnabled = MutableLiveData<Boolean?>(null)
    private var _isBookSearchEnabled: Boolean = false
    /**
     * Token returned with the last book page; null starts from the first page, and searchBooks
     * resets it for every new query.
     */
    private var booksContinuationToken: String? = null

    /**
     * The active result tab; chooseSearchResultVisibility and isOnArticlesTab read it, and
     * onSearchTextChanged copies it into searchRequestedOnResultTab.
     */
    val currentResultTab = MutableLiveData<SearchPagerAdapter.Tab>()
    val searchRequestedOnResultTab = MutableLiveData<SearchPagerAdapter.Tab>()
    /**
     * Recomputed by chooseSearchResultVisibility whenever isSearchStarted, currentResultTab or
     * articlesSearchResult emits, once initSearchResultVisibilityLiveData has added those sources.
     */
    var searchResultVisibility = MediatorLiveData<Boolean>()

    //region trending
    var trendingResult: MutableLiveData<Resource<List<Suggestion>>> = MutableLiveData()
    //endregion

    //region history

    private var historyResult: MutableLiveData<Resource<List<SearchHistory>>> = MutableLiveData()
    /**
     * Maximum number of history entries requested from the repository by loadHistory.
     */
    private val historyLimit = 10
    //endregion

    val historyAndSuggestionsResult = MediatorLiveData<Resource<List<Suggestion>>>()

    /**
     * Constant true, so postInit merges history with story suggestions instead of loading trending
     * searches, and empty search text reloads history.
     */
    val isTrendingReplacedByHistory = true

    val onResultsScrolled = MutableLiveData<Boolean>()
    val interestsSearchResult = MutableLiveData<Resource<List<Interest>>>()
    val booksSearchResult = MutableLiveData<Resource<List<Book>>>()
    /**
     * Query the current book pages belong to; set when a first page arrives and read by
     * searchMoreBooks, so further pages continue the query whose results are shown.
     */
    private var booksSearchQuery: String = ""

    /**
     * One-shot requests for the UI, posted with postValue so they can be set from any thread;
     * showErrorRequest carries the message when clearing history fails.
     */
    val showSectionRequest = MutableLiveData<HomeFeedSection>()
    val showErrorRequest = MutableLiveData<String>()
    val openBookRequest = MutableLiveData<Book>()

    /**
     * True while articles, publications or (when enabled) interests are loading.
     */
    val isSearchInProgress = MediatorLiveData<Boolean>()

    /**
     * True after non-empty search text and false after empty text; the public
     * isSearchStartedConsumable receives the same value each time.
     */
    private val isSearchStarted = MutableLiveData<Boolean>()
    val isSearchStartedConsumable = MutableLiveData<Boolean>()

    /**
     * These three mediators get their sources in initProgressLiveData and emit nothing until
     * postInit runs it.
     */
    val publicationsSearchStatus = MediatorLiveData<Resource<Boolean>>()
    val articlesSearchStatus = MediatorLiveData<Resource<Boolean>>()
    val allResultsSearchStatus = MediatorLiveData<Resource<Boolean>>()
    /**
     * Derived per emission by listLoadingStatus, so an empty loaded list shows as a no-results
     * error.
     */
    val interestsSearchStatus = interestsSearchResult.map { listLoadingStatus(it) }
    val booksSearchStatus = booksSearchResult.map { listLoadingStatus(it) }

    /**
     * Page size used both for the first book page and for every further page.
     */
    val booksSearchPageSize = 20
    val publicationsSearchPageSize = searchRepository.publicationsSearchPageSize
    /**
     * Passed with each article search in SearchArticleParams, for real queries and the empty
     * resets alike.
     */
    private val articleSearchPageSize: Int = 72
    /**
     * Thumbnail base URL filled in on the io scheduler by loadParams; it stays empty until then,
     * or when no preferred service exists.
     */
    var baseUrl: String = ""

    /**
     * Created in postInit only when interest search is enabled and a preferred service exists;
     * while null, searchInterests and searchMoreInterests return without changing any state.
     */
    private var interestRepository: InterestRepository? = null
    /**
     * Typed query not yet run as an article search; searchArticlesIfNeeded runs it only when
     * non-empty and then empties it.
     */
    private var deferredArticleSearchQuery = ""
    /**
     * Null until postInit runs and set only there, so it also marks that initialisation happened
     * and keeps a second init from adding mediator sources again.
     */
    private var isShowingDownloadedPublicationsFirst: Boolean? = null
    /**
     * Scratch list reused by each mergePublicationResults call to hold downloaded newspapers for
     * the duplicate filter.
     */
    private val downloadedNewspapers = mutableListOf<Newspaper>()
    /**
     * Separate disposables let a new query cancel only its own stream: searchInterests and
     * searchBooks clear theirs before subscribing, while subscription holds the init-time work.
     */
    private val subscription = CompositeDisposable()
    private val interestsSubscription = CompositeDisposable()
    private val booksSubscription = CompositeDisposable()
    /**
     * Read once from the injected configuration at construction and used as fixed flags
     * afterwards.
     */
    val isInterestSearchEnabled = appConfiguration.features.isInterestSearchEnabled
    val showPublicationsTab = !appConfiguration.oemParams.singleTitleMode
    /**
     * View states keyed by string; cleared whenever the query changes or results are cleared, so
     * positions from earlier results are not restored onto new ones.
     */
    val savedViewStates = mutableMapOf<String, Parcelable>()

    //region Search results
    var articlesSearchResult: LiveData<Resource<ArticlesSearchResult>> = MutableLiveData()

    /**
     * Published publications, merged with downloaded publications when these are shown first.
     */
    var publicationsSearchResult: LiveData<Resource<PublicationsSearchResult>> = MutableLiveData()
    //endregion

    fun init(isShowingDownloadedPublicationsFirst: Boolean) {
        // Availability is checked on the computation scheduler and handled on the main thread; a
        // failure is logged and treated as books being unavailable, and both paths go on to
        // postInit.
        booksRepository.isBooksAvailable()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The plain flag is set before postInit so the predicates and searches it wires up
                // already see the answer.
                _isBookSearchEnabled = true
                isBookSearchEnabled.value = true
                postInit(isShowingDownloadedPublicationsFirst)
            }, {
                Timber.e(it)
                _isBookSearchEnabled = false
                isBookSearchEnabled.value = false
                postInit(isShowingDownloadedPublicationsFirst)
            })
            .let { subscription.add(it) }
    }

    /**
     * On the Articles tab, results are visible as soon as the article resource leaves
     * Uninitialized; on any other tab visibility follows isSearchStarted, with a missing value
     * read as false.
     */
    internal fun chooseSearchResultVisibility(): Boolean {
        val onStarted = isSearchStarted.value ?: false
        return if (isOnArticlesTab) {
            !articlesSearchResult.value.isUninitialized()
        } else {
            onStarted
        }
    }

    /**
     * Resets every search by sending it an empty query; articles get an empty SearchParams and the
     * deferred query is dropped, so a later searchArticlesIfNeeded does nothing.
     */
    private fun clearSearchResults() {
        searchPublication("", false)
        if (isInterestSearchEnabled) {
            searchInterests("")
        }
        if (_isBookSearchEnabled) {
            searchBooks("")
        }
        deferredArticleSearchQuery = ""
        searchArticles(SearchParams("", "Articles"))
        searchRepository.clearSearchResult()
        savedViewStates.clear()
    }

    /**
     * True when the resource has nothing to show yet.
     */
    private fun hasNoData(resource: Resource<*>?): Boolean {
        // A Loading resource that already carries data, as during a further page, counts as having
        // data; for example Loading(null) is empty, but a Loading that kept the first page is not.
        return resource == null || resource.isUninitialized()
                || (resource.isLoading() && resource.data() == null)
    }

    /**
     * The sources added here are the LiveData objects held by articlesSearchResult and
     * publicationsSearchResult at call time, so postInit must assign those fields first; assigning
     * them later would leave these mediators watching the placeholder MutableLiveData.
     */
    private fun initProgressLiveData() {
        listOf(articlesSearchResult, publicationsSearchResult, interestsSearchResult).forEach { liveData ->
            isSearchInProgress.addSource(liveData) {
                // All three current values are read on every emission, so progress stays true
                // while any search is loading; interest loading counts only when interest search
                // is enabled.
                isSearchInProgress.value = articlesSearchResult.value is Resource.Loading ||
                        publicationsSearchResult.value is Resource.Loading ||
                        (isInterestSearchEnabled && interestsSearchResult.value is Resource.Loading)
            }
        }

        // Both tab statuses watch articles and publications, because their shared first case
        // reports Loading only while neither has data.
        listOf(articlesSearchResult, publicationsSearchResult).forEach { liveData ->

            publicationsSearchStatus.addSource(liveData) {
                val articlesSearchStatus = articlesSearchResult.value
                val publicationsSearchStatus = publicationsSearchResult.value
                when {
                    hasNoData(articlesSearchStatus) && hasNoData(publicationsSearchStatus) -> {
                        this@SearchViewModel.publicationsSearchStatus.value = Resource.Loading(null)
                    }

                    // A blank server message is replaced with the generic contacting-server
                    // string, and the error is marked as not retryable.
                    publicationsSearchStatus != null && publicationsSearchStatus.isError() -> {
                        val text = (publicationsSearchStatus as Resource.Error<PublicationsSearchResult>).message
                        val result = when (text.trim().isEmpty()) {
                            true -> resourcesManager.getString(R.string.error_contacting_server)
                            else -> text
                        }
                        this@SearchViewModel.publicationsSearchStatus.value = Resource.Error(result, canTryAgain = false)
                    }

                    // A loaded result with null or no newspapers becomes a no-results error
                    // formatted with searchQuery; for example query "tax" with zero newspapers
                    // yields the error_searching text filled with "tax".
                    publicationsSearchStatus != null && publicationsSearchStatus.isLoaded() -> {
                        val newspapers = publicationsSearchStatus.data()?.newspapers?.data()
                        when (newspapers.isNullOrEmpty()) {
                            true -> {
                                val text = String.format(
                                    resourcesManager.getString(R.string.error_searching),
                                    this@SearchViewModel.searchQuery
                                )
                                this@SearchViewModel.publicationsSearchStatus.value = Resource.Error(text, canTryAgain = false)
                            }

                            else -> this@SearchViewModel.publicationsSearchStatus.value = Resource.Loaded(true)
                        }
                    }

                    else -> {
                        // Reached when publications are neither loaded nor failed while one side
                        // holds data, for example publications still loading a further page; the
                        // tab then reports Loaded.
                        this@SearchViewModel.publicationsSearchStatus.value = Resource.Loaded(true)
                    }
                }
            }

            articlesSearchStatus.addSource(liveData) {
                val articlesSearchStatus = articlesSearchResult.value
                val publicationsSearchStatus = publicationsSearchResult.value
                when {
                    hasNoData(articlesSearchStatus) && hasNoData(publicationsSearchStatus) -> {
                        this@SearchViewModel.articlesSearchStatus.value = Resource.Loading(null)
                    }

                    // Article errors pass their message through unchanged, unlike publications,
                    // where blank text is replaced.
                    articlesSearchStatus != null && articlesSearchStatus.isError() -> {
                        val text = (articlesSearchStatus as Resource.Error<ArticlesSearchResult>).message
                        this@SearchViewModel.articlesSearchStatus.value = Resource.Error(text, canTryAgain = false)
                    }

                    articlesSearchStatus != null && articlesSearchStatus.isLoaded() -> {
                        val articles = articlesSearchStatus.data()?.items
                        // Only a non-null empty item list counts as no results; a loaded result
                        // without items reports Loaded.
                        when (articles?.isEmpty() == true) {
                            true -> {
                                val text = String.format(
                                    resourcesManager.getString(R.string.error_searching),
                                    this@SearchViewModel.searchQuery
                                )
                                this@SearchViewModel.articlesSearchStatus.value = Resource.Error(text, canTryAgain = false)
                            }

                            else -> this@SearchViewModel.articlesSearchStatus.value = Resource.Loaded(true)
                        }
                    }

                    else -> {
                        this@SearchViewModel.articlesSearchStatus.value = Resource.Loaded(true)
                    }
                }
            }
        }

        // All four results feed one status and the when branches are tried in order, so the first
        // matching predicate decides; for example everything still loading wins over every error
        // case.
        listOf(articlesSearchResult, publicationsSearchResult, interestsSearchResult, booksSearchResult).forEach { liveData ->
            allResultsSearchStatus.addSource(liveData) {
                val articles = articlesSearchResult.value
                val publications = publicationsSearchResult.value
                val interests = interestsSearchResult.value
                val books = booksSearchResult.value
                when {
                    isAllLoading(articles, books, interests, publications) -> {
                        allResultsSearchStatus.value = Resource.Loading(null)
                    }

                    isAllErrors(articles, books, interests, publications) -> {
                        // isAllErrors is true only when articles report isError(), so this cast
                        // relies on that branch order.
                        val text = (articles as Resource.Error<ArticlesSearchResult>).message
                        allResultsSearchStatus.value = Resource.Error(text, canTryAgain = false)
                    }

                    // Retryable server error for the state where articles have not run for the
                    // current query but every other enabled search failed.
                    isAllErrorsBeforeSearchTrigger(articles, books, interests, publications) -> {
                        val text = resourcesManager.getString(R.string.error_contacting_server)
                        allResultsSearchStatus.value = Resource.Error(text, canTryAgain = true)
                    }

                    // Retryable no-results state where articles have not run for the current query
                    // yet and everything else came back empty.
                    isAllEmptyBeforeSearchTrigger(articles, books, interests, publications) -> {
                        val text = String.format(resourcesManager.getString(R.string.error_searching), searchQuery)
                        allResultsSearchStatus.value = Resource.Error(text, canTryAgain = true)
                    }

                    isAllEmptyNoErrors(articles, books, interests, publications) -> {
                        val text = String.format(resourcesManager.getString(R.string.error_searching), searchQuery)
                        allResultsSearchStatus.value = Resource.Error(text, canTryAgain = false)
                    }

                    // Network error when nothing has results and at least one of articles,
                    // interests or publications failed.
                    isAllEmptyOneError(articles, books, interests, publications) -> {
                        val text = resourcesManager.getString(R.string.error_network_error)
                        allResultsSearchStatus.value = Resource.Error(text, canTryAgain = false)
                    }

                    else -> allResultsSearchStatus.value = Resource.Loaded(true)
                }
            }
        }
    }

    /**
     * As in initProgressLiveData, the article source is the object assigned in postInit, so this
     * must run after that assignment.
     */
    private fun initSearchResultVisibilityLiveData() {
        listOf(isSearchStarted, currentResultTab, articlesSearchResult).forEach { liveData ->
            searchResultVisibility.apply {
                addSource(liveData) {
                    value = chooseSearchResultVisibility()
                }
            }
        }
    }

    /**
     * True when articles have not yet run for the current query (absent, uninitialised, or loaded
     * for a different query), every enabled interest and book search is loaded and empty, and
     * publications are loaded with no newspapers. Any other article state, such as Loading or
     * Error, returns false. Example: articles loaded for "ta" while searchQuery is "tax",
     * interests and books loaded empty, and zero newspapers give true.
     */
    private fun isAllEmptyBeforeSearchTrigger(
        articlesResult: Resource<ArticlesSearchResult>?,
        booksResult: Resource<List<Book>>?,
        interestsResult: Resource<List<Interest>>?,
        publicationsResult: Resource<PublicationsSearchResult>?,
    ): Boolean {
        if (articlesResult != null && !articlesResult.isUninitialized()) {
            when {
                articlesResult.isLoaded() -> {
                    // The query stored inside the article result is compared with the publications
                    // query to tell whether articles belong to what is currently typed.
                    val isTriggered = articlesResult.data()?.query == searchQuery
                    if (isTriggered) {
                        return false
                    }
                }

                else -> return false
            }
        }
        if (isInterestSearchEnabled) {
            when {
                interestsResult != null && interestsResult.isLoaded() -> {
                    // Loaded interests without data also return false.
                    val isEmpty = interestsResult.data()?.isEmpty() ?: return false
                    if (!isEmpty) {
                        return false
                    }
                }

                else -> return false
            }
        }
        if (_isBookSearchEnabled) {
            when {
                booksResult != null && booksResult.isLoaded() -> if (booksResult.data()?.isEmpty() != true) return false
                else -> return false
            }
        }
        // Publications that are not loaded, such as still loading, make the result false.
        if (publicationsResult != null && publicationsResult.isLoaded()) {
            val newspapers = publicationsResult.data()?.newspapers?.data()
            if (newspapers.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * True only when articles are loaded with a non-null empty item list, every enabled interest
     * and book search is loaded and empty, and publications are loaded with no newspapers.
     */
    private fun isAllEmptyNoErrors(
        articlesResult: Resource<ArticlesSearchResult>?,
        booksResult: Resource<List<Book>>?,
        interestsResult: Resource<List<Interest>>?,
        publicationsResult: Resource<PublicationsSearchResult>?,
    ): Boolean {
        if (articlesResult == null || !articlesResult.isLoaded() || articlesResult.data()?.items?.isEmpty() != true) {
            return false
        }
        if (isInterestSearchEnabled) {
            if (interestsResult == null || !interestsResult.isLoaded() || interestsResult.data()?.isEmpty() != true) {
                return false
            }
        }
        if (_isBookSearchEnabled) {
            if (booksResult == null || !booksResult.isLoaded() || booksResult.data()?.isEmpty() != true) {
                return false
            }
        }
        if (publicationsResult != null && publicationsResult.isLoaded()) {
            val newspapers = publicationsResult.data()?.newspapers?.data()
            if (newspapers.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * data() is called on possibly null resources here, and Error resources may carry data, so a
     * failed search can still supply an empty list. True when articles hold a non-null empty item
     * list, every enabled interest and book result holds an empty list, publications hold no
     * newspapers, and at least one of articles, enabled interests or publications is an error; a
     * book error alone does not count.
     */
    private fun isAllEmptyOneError(
        articlesResult: Resource<ArticlesSearchResult>?,
        booksResult: Resource<List<Book>>?,
        interestsResult: Resource<List<Interest>>?,
        publicationsResult: Resource<PublicationsSearchResult>?,
    ): Boolean {
        if (articlesResult.data()?.items?.isEmpty() != true) {
            return false
        }
        if (isInterestSearchEnabled) {
            val interests = interestsResult.data()
            if (interests?.isEmpty() != true) {
                return false
            }
        }
        if (_isBookSearchEnabled) {
            val books = booksResult.data()
            if (books?.isEmpty() != true) {
                return false
            }
        }
        val publications = publicationsResult.data()
        if (publications?.newspapers?.data()?.isNotEmpty() == true) {
            return false
        }
        return (articlesResult != null && articlesResult.isError())
                || (isInterestSearchEnabled && interestsResult != null && interestsResult.isError())
                || (publicationsResult != null && publicationsResult.isError())
    }

    /**
     * True only when articles and every enabled interest and book search are errors and
     * publications carry no newspapers in whatever state; a missing article result, or a missing
     * result for an enabled interest or book search, returns false at once through the elvis
     * returns.
     */
    private fun isAllErrors(
        articlesResult: Resource<ArticlesSearchResult>?,
        booksResult: Resource<List<Book>>?,
        interestsResult: Resource<List<Interest>>?,
        publicationsResult: Resource<PublicationsSearchResult>?,
    ): Boolean {
        return (articlesResult?.isError() ?: return false)
                && (!isInterestSearchEnabled || interestsResult?.isError() ?: return false)
                && (!_isBookSearchEnabled || booksResult?.isError() ?: return false)
                && publicationsResult.data()?.newspapers?.data().isNullOrEmpty()
    }

    /**
     * Shares the article gate of isAllEmptyBeforeSearchTrigger, so an article error or loading
     * state returns false; otherwise true when every enabled interest and book search and the
     * publication search have failed.
     */
    private fun isAllErrorsBeforeSearchTrigger(
        articlesResult: Resource<ArticlesSearchResult>?,
        booksResult: Resource<List<Book>>?,
        interestsResult: Resource<List<Interest>>?,
        publicationsResult: Resource<PublicationsSearchResult>?,
    ): Boolean {
        if (articlesResult != null && !articlesResult.isUninitialized()) {
            when {
                articlesResult.isLoaded() -> {
                    val isTriggered = articlesResult.data()?.query == searchQuery
                    if (isTriggered) {
                        return false
                    }
                }

                else -> return false
            }
        }
        return (!isInterestSearchEnabled || interestsResult?.isError() == true)
                && (!_isBookSearchEnabled || booksResult?.isError() == true)
                && publicationsResult?.isError() == true
    }

    /**
     * Loading here means no data yet for articles, publications and each enabled interest or book
     * search; a disabled search is ignored.
     */
    private fun isAllLoading(
        articlesResult: Resource<ArticlesSearchResult>?,
        booksResult: Resource<List<Book>>?,
        interestsResult: Resource<List<Interest>>?,
        publicationsResult: Resource<PublicationsSearchResult>?,
    ) = hasNoData(articlesResult)
            && hasNoData(publicationsResult)
            && (!isInterestSearchEnabled || hasNoData(interestsResult))
            && (!_isBookSearchEnabled || hasNoData(booksResult))

    /**
     * Uninitialized maps to Loading, as does Loading without data; Loading that already carries a
     * page maps to Loaded(true), so the list stays visible while more is fetched. Loaded with an
     * empty list becomes a not-retryable error_searching message filled with searchQuery, the
     * publications query, and errors keep their message but are made not retryable.
     */
    private fun <T> listLoadingStatus(result: Resource<List<T>>): Resource<Boolean> {
        return when (result) {
            is Resource.Uninitialized -> Resource.Loading()
            is Resource.Loading -> {
                if (result.data == null) {
                    Resource.Loading()
                } else {
                    Resource.Loaded(true)
                }
            }

            is Resource.Error -> Resource.Error(result.message, false)
            is Resource.Loaded -> {
                when (result.data.isEmpty()) {
                    true -> {
                        val text = String.format(resourcesManager.getString(R.string.error_searching), searchQuery)
                        Resource.Error(text, canTryAgain = false)
                    }

                    else -> Resource.Loaded(true)
                }
            }

            else -> Resource.Loaded(true)
        }
    }

    /**
     * toLoading keeps any history already shown while the repository loads; the callback hands
     * every result to updateHistoryLiveData.
     */
    private fun loadHistory() {
        historyResult.value = (historyResult.value?.toLoading() ?: Resource.Loading())
        searchRepository.loadSearchHistory(historyLimit) { resource ->
            updateHistoryLiveData(resource)
        }
    }

    /**
     * The thumbnail URL lookup blocks inside the action, which postInit runs on the io scheduler;
     * with no preferred service baseUrl is left unchanged, and failures go to the empty error
     * handler in postInit.
     */
    private fun loadParams(): Completable {
        return Completable.fromAction {
            val service = ServiceLocator.getInstance()
                .serviceManager.preferredService
            if (service != null) {
                baseUrl = ClientConfigService.getThumbnailUrl(service).blockingGet()
            }
        }
    }

    /**
     * Results arrive through searchRepository.articleSearchQuerySuggestions, which
     * historyAndSuggestionsResult observes.
     */
    private fun loadStorySuggestions(query: String) {
        searchRepository.loadArticleSearchQuerySuggestions(query)
    }

    /**
     * The returned resource is applied at once and the callback applies later results, both
     * through updateTrendingsLiveData.
     */
    private fun loadTrendings() {
        trendingResult.value = Resource.Loading()
        val resource = searchRepository.loadTrendingSearchesIfNeeded { res ->
            updateTrendingsLiveData(res)
        }
        updateTrendingsLiveData(resource)
    }

    /**
     * Combines downloaded and published publications for the downloaded-first mode. When both
     * failed, the downloaded error is returned; once each side has loaded or failed, downloaded
     * newspapers come first, followed by published ones not already present, with filter, facets
     * and next-page flag taken from the published result. Example: downloaded [A, B] and published
     * [B, C, D] give [A, B, C, D]. Any other started state gives Loading, and Uninitialized when
     * neither side has started.
     */
    internal fun mergePublicationResults(): Resource<PublicationsSearchResult>? {
        val downloadedResult = searchRepository.downloadedPublicationsSearchResult.value
        val publicationsResult = searchRepository.publicationSearchResult.value
        return when {
            downloadedResult != null && downloadedResult.isError() && publicationsResult != null && publicationsResult.isError() -> {
                downloadedResult
            }

            (downloadedResult != null && downloadedResult.isLoaded() || downloadedResult != null && downloadedResult.isError())
                    && (publicationsResult != null && publicationsResult.isLoaded() || publicationsResult != null && publicationsResult.isError()) -> {
                // The shared scratch list is emptied first so newspapers from an earlier merge are
                // not carried over.
                downloadedNewspapers.clear()
                downloadedResult.data()?.newspapers?.data()?.let {
                    downloadedNewspapers.addAll(it)
                }
                // Duplicates are found with contains, which compares newspapers with equals.
                val newspapers = publicationsResult
                    .data()?.newspapers?.data()
                    .orEmpty()
                    .filter { downloadedNewspapers.contains(it).not() }
                    .toMutableList()
                newspapers.addAll(0, downloadedNewspapers)
                // When the published side carries no data, for example after a failure, the merge
                // falls back to an empty filter and empty facet lists.
                val filter = publicationsResult.data()?.filter
                    ?: createEmptyFilter()
                PublicationsSearchResult(
                    filter,
                    Resource.Loaded(newspapers),
                    publicationsResult.data()?.countries ?: emptyList(),
                    publicationsResult.data()?.categories ?: emptyList(),
                    publicationsResult.data()?.languages ?: emptyList(),
                    publicationsResult.data()?.regions,
                    publicationsResult.data()?.customCategories
                ).let { Resource.Loaded(it, publicationsResult.canLoadNextPage) }
            }

            (downloadedResult != null && !downloadedResult.isUninitialized())
                    || (publicationsResult != null && !publicationsResult.isUninitialized()) -> {
                Resource.Loading()
            }

            else -> {
                Resource.Uninitialized()
            }
        }
    }

    /**
     * Only a loaded history produces a list; a history error is passed on, and any other history
     * state gives Loading even if recommendations are ready. On a tablet up to 8 entries are
     * taken, otherwise 4, and history is cut to that count only when recommendations will follow.
     * Example on a phone: 7 history entries and 5 recommendations give HistoryTitle, 4 history
     * items, StorySuggestionTitle and 4 suggestions; with no recommendations all 7 history items
     * are listed.
     */
    private fun mergeSuggestions(): Resource<List<Suggestion>> {
        val history = historyResult.value
        val recommendations = searchRepository.articleSearchQuerySuggestions.value

        return when (history) {
            is Resource.Loaded -> {
                val hasHistory = history.data.isNotEmpty()
                val hasRecommendations = recommendations is Resource.Loaded && recommendations.data.isNotEmpty()
                val take = if (GlobalConfiguration.isTablet()) 8 else 4
                val allResults = mutableListOf<Suggestion>()
                if (hasHistory) {
                    allResults.add(Suggestion.HistoryTitle)
                    if (hasRecommendations) {
                        allResults.addAll(history.data.take(take).map { Suggestion.HistoryItem(it.value) })
                    } else {
                        allResults.addAll(history.data.map { Suggestion.HistoryItem(it.value) })
                    }
                }
                if (recommendations is Resource.Loaded && recommendations.data.isNotEmpty()) {
                    allResults.add(Suggestion.StorySuggestionTitle)
                    allResults.addAll(recommendations.data.take(take).map { Suggestion.StorySuggestionItem(it.value) })
                }
                Resource.Loaded(allResults)
            }

            is Resource.Error -> {
                Resource.Error(history.message, history.canTryAgain)
            }

            else -> {
                Resource.Loading()
            }
        }
    }

    private fun postInit(showDownloadedPublicationFirst: Boolean) {
        // The null check makes initialisation run once; a repeated init only refreshes the book
        // flag.
        if (isShowingDownloadedPublicationsFirst == null) {
            isShowingDownloadedPublicationsFirst = showDownloadedPublicationFirst
            trendingResult.value = Resource.Uninitialized()
            historyResult.value = Resource.Uninitialized()
            // The article and publication fields are reassigned here, before the mediators below
            // take them as sources.
            articlesSearchResult = searchRepository.searchArticlesResult

            // In downloaded-first mode a mediator recomputes mergePublicationResults whenever
            // either repository stream emits; otherwise the published stream is used directly.
            publicationsSearchResult = when (showDownloadedPublicationFirst) {
                true -> {
                    MediatorLiveData<Resource<PublicationsSearchResult>>().apply {
                        addSource(searchRepository.publicationSearchResult) {
                            value = mergePublicationResults()
                        }
                        addSource(searchRepository.downloadedPublicationsSearchResult) {
                            value = mergePublicationResults()
                        }
                    }
                }

                else -> {
                    searchRepository.publicationSearchResult
                }
            }
            // Must follow the field assignments above; see initProgressLiveData.
            initProgressLiveData()
            initSearchResultVisibilityLiveData()

            if (isInterestSearchEnabled) {
                ServiceLocator.getInstance()
                    .serviceManager.preferredService?.let { service ->
                        interestRepository = InterestRepository(service)
                    }
            }
            when {
                // History and story suggestions both feed the merged list, so either one arriving
                // refreshes it.
                isTrendingReplacedByHistory -> {
                    historyAndSuggestionsResult.addSource(historyResult) {
                        historyAndSuggestionsResult.value = mergeSuggestions()
                    }
                    historyAndSuggestionsResult.addSource(searchRepository.articleSearchQuerySuggestions) {
                        historyAndSuggestionsResult.value = mergeSuggestions()
                    }
                    loadHistory()
                }

                else -> {
                    loadTrendings()
                }
            }

            // Both handlers are empty, so the outcome shows only through baseUrl.
            loadParams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
                .let { subscription.add(it) }
        }
    }

    /**
     * Every article search, including the empty resets, goes through here with the fixed page
     * size.
     */
    private fun searchArticles(params: SearchParams) {
        searchRepository.searchArticles(
            SearchArticleParams(
                params,
                articleSearchPageSize,
                "search"
            )
        )
    }

    /**
     * Clearing booksSubscription cancels a book request still in flight, so an older query cannot
     * overwrite newer results; the continuation token restarts with each query.
     */
    private fun searchBooks(query: String) {
        booksSubscription.clear()
        booksContinuationToken = null
        // Empty text resets books to Uninitialized without a request.
        if (query.isEmpty()) {
            booksSearchQuery = ""
            booksSearchResult.value = Resource.Uninitialized()
        } else {
            booksSearchResult.value = Resource.Loading()
            // On error the request is resubscribed up to three more times before the error handler
            // shows a retryable server error.
            booksRepository.searchBooks(query, booksSearchPageSize)
                .toObservable()
                .debounce(searchRepository.debounceTimeMS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe({ result ->
                    booksSearchQuery = String(query.toCharArray())
                    // More pages are offered only while the server returns a continuation token.
                    booksSearchResult.value = Resource.Loaded(
                        result.booksOrEmpty,
                        result.continuationToken != null
                    )
                    booksContinuationToken = result.continuationToken
                }, {
                    Timber.e(it)
                    booksSearchResult.value = Resource.Error(
                        resourcesManager.getString(R.string.error_contacting_server), canTryAgain = true
                    )
                })
                .let { booksSubscription.add(it) }
        }
    }

    /**
     * Unlike books, an empty query is still sent to the repository, as clearSearchResults does.
     */
    private fun searchInterests(query: String) {
        val repo = interestRepository ?: return
        interestsSubscription.clear()
        interestsSearchResult.value = Resource.Loading()
        repo.searchInterests(query)
            .toObservable()
            .debounce(searchRepository.debounceTimeMS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .let {
                // A full page signals more: with searchPageSize 20, a page of 20 interests sets
                // canLoadNextPage and a page of 13 does not.
                interestsSubscription.add(it.subscribe({ interests ->
                    interestsSearchResult.value = Resource.Loaded(
                        interests,
                        interests.size >= repo.searchPageSize
                    )
                }, { error ->
                    Timber.e(error)
                    interestsSearchResult.value = Resource.Error(
                        resourcesManager.getString(R.string.error_contacting_server), canTryAgain = true
                    )
                }))
            }
    }

    /**
     * A Loading value blocks a second concurrent page request; toLoading(progress = true) keeps
     * the shown books, which hasNoData and listLoadingStatus then treat as having data.
     */
    private fun searchMoreBooks() {
        if (booksSearchResult.value is Resource.Loading) return
        val oldClosets = booksSearchResult.value?.data()
        booksSearchResult.value = booksSearchResult.value?.toLoading(progress = true)
        booksRepository.searchBooks(booksSearchQuery, booksSearchPageSize, booksContinuationToken)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe({ result ->
                val books = when {
                    // New books are appended to the books captured before the request.
                    oldClosets == null || oldClosets.isEmpty() -> result.booksOrEmpty
                    else -> oldClosets + result.booksOrEmpty
                }
                booksSearchResult.value = Resource.Loaded(books, result.continuationToken != null)
                booksContinuationToken = result.continuationToken
            }, {
                Timber.e(it)
                // The error keeps the books gathered so far, so a failed page does not empty the
                // list.
                booksSearchResult.value = Resource.Error(
                    resourcesManager.getString(R.string.error_contacting_server),
                    true,
                    null,
                    booksSearchResult.value?.data(),
                    false
                )
            })
            .let { booksSubscription.add(it) }
    }

    /**
     * No query or token is passed to the repository here; the concurrency guard and merging match
     * searchMoreBooks.
     */
    private fun searchMoreInterests() {
        if (interestsSearchResult.value is Resource.Loading) return
        val repo = interestRepository ?: return
        val oldClosets = interestsSearchResult.value?.data()
        interestsSearchResult.value = interestsSearchResult.value?.toLoading(progress = true)
        repo.searchMoreInterests()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(3)
            .subscribe({ interests ->
                val result = when {
                    oldClosets == null || oldClosets.isEmpty() -> interests
                    else -> oldClosets + interests
                }
                // Same full-page rule as searchInterests, counted on the new page only, not on the
                // merged list.
                interestsSearchResult.value = Resource.Loaded(result, interests.size >= repo.searchPageSize)
            }, {
                Timber.e(it)
                interestsSearchResult.value = Resource.Error(
                    resourcesManager.getString(R.string.error_contacting_server),
                    true,
                    null,
                    interestsSearchResult.value?.data(),
                    false
                )
            })
            .let { interestsSubscription.add(it) }
    }

    /**
     * downloadedFirst comes from the flag set in postInit; results reach publicationsSearchResult
     * through the repository streams.
     */
    private fun searchPublication(query: String, downloadedFirst: Boolean) {
        searchRepository.searchPublications(query, downloadedFirst)
    }

    /**
     * Any resource carrying data becomes Loaded, even a Loading or Error with data; Loading
     * without data keeps the shown history, Error without data becomes a retryable error with
     * blank text, and other states leave the value unchanged.
     */
    private fun updateHistoryLiveData(res: Resource<List<SearchHistory>>) {
        val list = res.data()
        when {
            list != null -> {
                historyResult.value = Resource.Loaded(list)
            }

            res is Resource.Loading -> {
                historyResult.value = (historyResult.value?.toLoading() ?: Resource.Loading())
            }

            res is Resource.Error -> {
                historyResult.value = Resource.Error("", canTryAgain = true)
            }
        }
    }

    /**
     * Same mapping as updateHistoryLiveData, applied to trending suggestions.
     */
    private fun updateTrendingsLiveData(res: Resource<List<Suggestion>>) {
        val list = res.data()
        when {
            list != null -> {
                trendingResult.value = Resource.Loaded(list)
            }

            res is Resource.Loading -> {
                trendingResult.value = (trendingResult.value?.toLoading() ?: Resource.Loading())
            }

            res is Resource.Error -> {
                trendingResult.value = Resource.Error("", canTryAgain = true)
            }
        }
    }

    /**
     * A tab that was never set counts as not Articles.
     */
    val isOnArticlesTab: Boolean
        get() {
            return currentResultTab.value == SearchPagerAdapter.Tab.Articles
        }

    val articlesSorting: ArticleSearchSorting
        get() = searchRepository.articleSearchSorting

    val publicationsSorting: PublicationService.Sorting
        get() = searchRepository.publicationsSorting()

    /**
     * This publications query fills every no-results message.
     */
    val searchQuery: String
        get() = searchRepository.publicationsSearchQuery

    val searchTokens: List<String>?
        get() = searchRepository.searchTokens

    fun onArticlesSortingChanged(sorting: ArticleSearchSorting) {
        searchRepository.changeArticlesSorting(sorting)
    }

    /**
     * postValue delivers the book on the main thread, so this may be called from any thread; the
     * analytics event records whether the click came from the all-results view.
     */
    fun onBookClicked(book: Book, isFromAllResults: Boolean) {
        openBookRequest.postValue(book)
        ServiceLocator.getInstance().analyticsTracker.PR_SearchBookClick(isFromAllResults)
    }

    /**
     * On success history is reloaded; on failure a network error message is posted to
     * showErrorRequest.
     */
    fun onClearHistoryClicked() {
        searchRepository.clearSearchHistory { success ->
            if (success) {
                loadHistory()
            } else {
                val context = ServiceLocator.getInstance().context
                val message = context.getString(R.string.error_network_error)
                showErrorRequest.postValue(message)
            }
        }
    }

    /**
     * The repository is cleared along with the three disposables, stopping book, interest and
     * init-time work.
     */
    override fun onCleared() {
        super.onCleared()
        searchRepository.clear()
        subscription.clear()
        interestsSubscription.clear()
        booksSubscription.clear()
    }

    fun onInterestClicked(interest: Interest) {
        showSectionRequest.postValue(HomeFeedSection(Tag(interest.id, interest.name, 0.0)))
    }

    fun onPublicationsSortingChanged(sorting: PublicationService.Sorting) {
        searchRepository.changePublicationsSorting(sorting)
    }

    fun onSearchCloseButtonClicked() {
        clearSearchResults()
    }

    /**
     * Suggestions are requested for every text, including empty text.
     */
    fun onSearchTextChanged(text: String) {
        loadStorySuggestions(text)
        val isSearchCriteriaChanged = when {
            text.isNotEmpty() -> {
                // Publications are searched only after postInit has set the downloaded-first flag;
                // before that the call is skipped.
                isShowingDownloadedPublicationsFirst?.let { publicationsDownloadedFirst ->
                    searchPublication(text, publicationsDownloadedFirst)
                }
                if (isInterestSearchEnabled) {
                    searchInterests(text)
                }
                if (_isBookSearchEnabled) {
                    searchBooks(text)
                }
                // Articles are searched later, see searchArticlesIfNeeded()
                searchArticles(SearchParams("", "Articles"))
                // The query is kept for searchArticlesIfNeeded, replacing any earlier deferred
                // query.
                deferredArticleSearchQuery = text
                searchRequestedOnResultTab.postValue(currentResultTab.value)
                savedViewStates.clear()
                true
            }

            else -> {
                // Empty text resets all results and reloads history for the suggestion list.
                clearSearchResults()
                if (isTrendingReplacedByHistory) {
                    loadHistory()
                }
                false
            }
        }
        // Both flags get the same value; postValue delivers them later on the main thread.
        isSearchStarted.postValue(isSearchCriteriaChanged)
        isSearchStartedConsumable.postValue(isSearchCriteriaChanged)
    }

    fun loadMoreBooks() {
        searchMoreBooks()
    }

    fun loadMoreInterests() {
        searchMoreInterests()
    }

    fun loadMorePublications() {
        searchRepository.loadMorePublications()
    }

    /**
     * Runs the deferred query once and empties it, so repeated calls do nothing until new text
     * arrives.
     */
    fun searchArticlesIfNeeded() {
        if (deferredArticleSearchQuery.isNotEmpty()) {
            searchArticles(SearchParams(deferredArticleSearchQuery, "Articles"))
            deferredArticleSearchQuery = ""
        }
    }

    /**
     * Further article and publication pages are handled entirely by SearchRepository.
     */
    fun searchMoreArticles() {
        searchRepository.searchMoreArticles()
    }
}
