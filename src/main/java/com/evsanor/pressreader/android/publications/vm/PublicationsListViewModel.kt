/*
 * Backs a publications list screen and picks one of three sources from the filter given to init:
 * paged books from the books repository, latest issues for a cid or cid list, or a general
 * newspaper search. init stores that filter once and calls subscribeToData, which points
 * searchResult at the chosen source, reloads on catalog updates, and starts the first load after
 * fetching thumbnail and image base URLs. Paging, sort changes and retries all go back through
 * loadNewspapers, which repeats the same mode checks. The books, catalog-update and base-URL
 * subscriptions share one CompositeDisposable, which onCleared disposes along with clearing both
 * repositories.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.data
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.cobranding.domain.GetCoBrandingUseCases
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.events.CatalogUpdated
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.events.FilterEvent
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.publications.repository.PublicationsSearchRepository
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import dagger.multibindings.StringKey
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import javax.inject.Inject

/**
 * Nothing is loaded until init is called; until then originalFilter is null, so isBooksMode and
 * isLatestIssuesMode both return false.
 */
class PublicationsListViewModel @Inject constructor(
    private val booksRepository: BooksRepository,
    private val resourcesManager: ResourcesManager,
    private val getCoBrandingUseCases: GetCoBrandingUseCases,
    @StringKey("PublicationsIssues")
    private val searchRepository: PublicationsSearchRepository,
    private val featuredContentRepository: FeaturedContentRepository,
    private val appConfiguration: AppConfiguration
) : ViewModel(), BasePublicationsFilterableViewModel {

    companion object {
        /**
         * Page size passed to each books request.
         */
        private const val LIMIT_BOOKS = 20
    }

    /**
     * Disposed once in onCleared, which also ends any books request still in flight.
     */
    private var subscription = CompositeDisposable()
    /**
     * Token for the next books page. It is null when no page follows or while a request started by
     * onPublicationsEndReached is running; the success or error callback sets it again.
     */
    private var booksContinuationToken: String? = null

    /**
     * Both fields stay null until init sets them.
     */
    var showOnlyTitle: Boolean? = null
    var categoriesImageUrl: String? = null
    var baseUrl: String = ""
    var haveIssues: Boolean? = null
    /**
     * Assigned in subscribeToData, so reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchResult: LiveData<Resource<SearchResultVM>>
    /**
     * True only when the catalog settings ask to present an issue as an exemplar and the list is
     * not shown as an archive; init then forces haveIssues on and showOnlyTitle off.
     */
    @Suppress("MemberVisibilityCanBePrivate")

    private val presentIssueAsExemplar: Boolean = appConfiguration.catalogSettings.presentIssueAsExemplar
            && !appConfiguration.catalogSettings.publicationListAsArchive

    /**
     * The filter from the first init call; later init calls never replace it.
     */
    private var originalFilter: NewspaperFilter? = null
    /**
     * Read from the repository's filter on first access, so sort changes made later through
     * onSortChanged do not change it.
     */
    val title by lazy {
        filter.title
    }

    /**
     * Created here rather than injected, and cleared in onCleared.
     */
    private val latestIssuesRepository = LatestIssuesRepository()

    override val filterEvent: MutableLiveData<FilterEvent> = MutableLiveData()
    override val filterLiveData: MutableLiveData<BasePublicationsFilterableViewModel.FilterData> = MutableLiveData()

    /**
     * Used only in books mode, where subscribeToData makes it the searchResult.
     */
    private val booksLiveData = MutableLiveData<Resource<SearchResultVM>>()
    private val _coBrandingConfigurationLiveData = MutableLiveData<CoBrandingConfigurationItem>()

    val coBrandingConfigurationLiveDate: LiveData<CoBrandingConfigurationItem>
        get() = _coBrandingConfigurationLiveData

    /**
     * Delegates to the repository, so a filter set by onSortChanged is what this returns
     * afterwards.
     */
    val filter: NewspaperFilter
        get() = searchRepository.searchFilter

    // region Data Loading
    private fun getLatestIssuesKey(): Pair<Service, String>? {
        // The key pairs the preferred service with a cid string; with no preferred service there
        // is no key and nothing is loaded.
        val service = ServiceLocator.getInstance().serviceManager.preferredService
            ?: return null
        val cidList = originalFilter?.cidList
        // A non-empty cid list wins over a single cid: a list of "a" and "b" gives "a,b". An empty
        // or null list falls back to cid, and a null cid gives no key.
        val cid = if (originalFilter != null && cidList != null && cidList.isNotEmpty()) {
            originalFilter?.cidList?.joinToString(separator = ",") ?: ""
        } else {
            originalFilter?.cid ?: return null
        }

        return service to cid
    }

    private fun isLatestIssuesMode(): Boolean {
        // Covers the same two cases as getLatestIssuesKey, which can still return null here when
        // no preferred service is set.
        return originalFilter?.cid != null || originalFilter?.cidList?.isNotEmpty() == true
    }

    private fun load(): Completable {
        // blockingGet blocks the calling thread, which is why subscribeToData runs this on the
        // computation scheduler. Without a preferred service both URLs keep their previous values.
        return Completable.fromAction {
            val preferredService = ServiceLocator.getInstance().serviceManager.preferredService
            if (preferredService != null) {
                baseUrl = ClientConfigService.getThumbnailUrl(preferredService).blockingGet()
                categoriesImageUrl =
                    ClientConfigService.getImagesUrls(preferredService).blockingGet()
            }
        }
    }

    private fun loadBooks(continuationToken: String? = null) {
        // Captured before being replaced by Loading, so a continuation page can reuse the
        // languages, categories and total count of the page already shown.
        val previousLiveBooksValue = booksLiveData.value
        booksLiveData.value = Resource.Loading()
        // With no original filter no request is made and the value stays Loading.
        originalFilter?.apply {
            booksRepository.getBooks(
                this,
                continuationToken,
                LIMIT_BOOKS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        val showPendingItem = result.continuationToken != null
                        // Items hold only this page's books, plus one Loader item when a
                        // continuation token came back; a 20-book first page with a token gives 21
                        // items.
                        val publications = result.booksOrEmpty
                            .map {
                                HubItemView.Book(HubItem.SingleBook(it))
                            } +
                                if (showPendingItem) listOf(HubItemView.Loader()) else emptyList()
                        // Language and category aggregates come from the first page only; later
                        // pages copy them from the previous Loaded value, or use empty lists if
                        // that value was not Loaded.
                        val languages = if (continuationToken == null) {
                            result.meta?.aggregates?.languages ?: emptyList()
                        } else {
                            (previousLiveBooksValue as? Resource.Loaded)?.data?.languages
                                ?: emptyList()
                        }
                        val booksCategories = if (continuationToken == null) {
                            result.meta?.aggregates?.bookCategories ?: emptyList()
                        } else {
                            (previousLiveBooksValue as? Resource.Loaded)?.data?.bookCategories
                                ?: emptyList()
                        }
                        // totalBooks adds this page to the previous total: 20 books first, then a
                        // 15-book continuation page, gives 35. If the previous value was not
                        // Loaded, the count starts again from this page.
                        originalFilter?.let { filter ->
                            booksLiveData.value = Resource.Loaded(
                                SearchResultVM(
                                    filter = filter,
                                    items = publications,
                                    countries = emptyList(),
                                    categories = emptyList(),
                                    languages = languages,
                                    regions = null,
                                    customCategories = null,
                                    bookCategories = booksCategories,
                                    totalBooks = result.booksOrEmpty.size + if (continuationToken == null) 0 else ((previousLiveBooksValue as? Resource.Loaded)?.data?.totalBooks ?: 0)
                                )
                            )
                            // Co-branding is fetched again after each successful books page.
                            loadCoBranding()
                        }


                        // Set after publishing the result; a null token means
                        // onPublicationsEndReached makes no further books requests.
                        booksContinuationToken = result.continuationToken
                    },
                    { error ->
                        val message = error.message ?: ""
                        booksLiveData.value = Resource
                            .Error(message, canTryAgain = true)
                        // Restores the token that failed, so the next end-of-list event asks for
                        // the same page again.
                        booksContinuationToken = continuationToken
                    })
                .apply {
                    subscription.add(this)
                }
        }
    }

    /**
     * Collects on the main dispatcher and posts only successful results; results without a value
     * are skipped. Each call starts a new collector, which viewModelScope cancels when the view
     * model is cleared.
     */
    internal fun loadCoBranding(){
        viewModelScope.launch(Dispatchers.Main){
            getCoBrandingUseCases.getCoBrandingConfiguration().collect{result ->
                result.getOrNull()?.let { configuration ->
                    _coBrandingConfigurationLiveData.postValue(
                        CoBrandingConfigurationItem.fromEntity(
                            configuration
                        )
                    )
                }
            }
        }
    }

    private fun loadNewspapers(filterKeyword: String?) {
        // Books mode is checked first, so a book filter that also carries a cid still loads books.
        if (isBooksMode()) {
            loadBooks()
        } else if (isLatestIssuesMode()) {
            // Without a key nothing is requested.
            getLatestIssuesKey()?.let { key ->
                latestIssuesRepository.loadFirstPageOfLatestIssues(key)
            }
        } else {
            searchRepository.loadNewspapers(filterKeyword)
        }
    }
    // endregion

    // region View Models
    private fun subscribeToData() {
        // On each catalog update the current filter takes the preferred service and the list
        // reloads; when no preferred service is set, the update is ignored.
        subscription.add(
            RxBus.getDefault()
                .observerFor(CatalogUpdated::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ServiceLocator.getInstance().serviceManager.preferredService?.let { service ->
                        filter.service = service
                        loadNewspapers(filter.filterKeyword)
                    }
                }
        )

        if (isBooksMode()) {
            searchResult = booksLiveData
            // Uninitialized marks that no books request has finished yet.
            booksLiveData.value = Resource.Uninitialized()
        } else {
            // A key exists only in latest-issues mode with a preferred service; otherwise this is
            // null and the search path below is used.
            val latestIssuesSubscription = getLatestIssuesKey()?.let { key ->
                val liveData = MutableLiveData<Resource<SearchResultVM>>()
                liveData.postValue(Resource.Uninitialized())
                searchResult = liveData

                latestIssuesRepository.obtainLatestIssuesSubject(key)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { res ->
                        val resource = when (res) {
                            is Resource.Error -> res.toError(
                                resourcesManager.getString(R.string.error_connection),
                                res.canTryAgain
                            )
                            else -> res
                        }

                        // Errors keep canTryAgain but carry the connection error text, and every
                        // resource is mapped to a SearchResultVM, or null when it has no data.
                        liveData.value = resource.copyWith(buildLatestIssuesSearchResult(resource))
                    }
            }

            // Also reached in latest-issues mode when no preferred service exists, which then
            // falls back to the search repository.
            if (latestIssuesSubscription == null) {
                searchResult = searchRepository.searchResult
                    .map { res ->
                        val items = mutableListOf<HubItemView<*>>()
                        // Cached featured documents go before the newspapers only for the hot-spot
                        // featured mode with no subcategory filter.
                        if (filter.mode == NewspaperFilter.Mode.FeaturedByHotSpot &&
                            !filter.hasSubCategoryFilter()
                        ) {
                            featuredContentRepository.cachedDocuments.map {
                                HubItem.FeaturedDocumentItem(it)
                            }.map { item ->
                                HubItemView.FeaturedContentDocument(item)
                            }.also { docs ->
                                items.addAll(docs)
                            }
                        }

                        // When the original filter names a country, the countries list becomes
                        // just that country; without data the result keeps its status and carries
                        // null.
                        originalFilter?.country?.let {countries ->
                            return@map res.copyWith(res.data()?.run {
                                val service =
                                    ServiceLocator.getInstance().serviceManager.primaryService
                                // Offline only when a primary service exists and reports offline;
                                // with no primary service the list counts as online.
                                val isOffline = service != null && service.isOffline
                                SearchResultVM(
                                    filter,
                                    items + buildNewspaperItemViews(newspapers),
                                    listOf(countries),
                                    categories,
                                    languages,
                                    regions,
                                    customCategories,
                                    isFeaturedForOfflineMode = filter.mode == NewspaperFilter.Mode.FeaturedByHotSpot && isOffline
                                )
                            })
                        }

                        // Keeps the resource status, such as Loading or Error, while dropping the
                        // data.
                        if (res.data() == null) {
                            return@map res.copyWith(null)
                        }

                        val service = ServiceLocator.getInstance().serviceManager.primaryService

                        val isOffline = service != null && service.isOffline

                        res.copyWith(res.data()?.run {
                            SearchResultVM(
                                filter,
                                items + buildNewspaperItemViews(newspapers),
                                countries,
                                categories,
                                languages,
                                regions,
                                customCategories,
                                isFeaturedForOfflineMode = filter.mode == NewspaperFilter.Mode.FeaturedByHotSpot && isOffline
                            )
                        })
                    }

                // On the search path co-branding is loaded once here rather than after each
                // result.
                loadCoBranding()
            }
        }


        // Newspapers load after the thumbnail and image base URLs have been fetched, so items
        // built afterwards can use them, or after that fetch fails.
        subscription.add(
            load().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadNewspapers(filter.filterKeyword)
                }, {
                    loadNewspapers(filter.filterKeyword)
                })
        )
    }


    /**
     * Only the first call has any effect; later calls return without touching state or starting
     * another subscription.
     */
    fun init(
        originalFilter: NewspaperFilter,
        haveIssues: Boolean,
        showOnlyTitle: Boolean
    ) {
        if (this.originalFilter == null) {
            if (appConfiguration.catalogSettings.publicationListAsArchive) {
                // Changes the caller's filter object itself before storing it.
                originalFilter.mode = NewspaperFilter.Mode.All
            }
            this.originalFilter = originalFilter
            // Comes after the filter is stored because isLatestIssuesMode reads
            // this.originalFilter.
            this.haveIssues = haveIssues || isLatestIssuesMode() || presentIssueAsExemplar
            this.showOnlyTitle = showOnlyTitle && !presentIssueAsExemplar

            // Must precede subscribeToData, whose filter reads and searchResult mapping use the
            // repository's filter.
            searchRepository.searchFilter = originalFilter
            subscribeToData()
        }
    }

    private fun buildLatestIssuesSearchResult(
        res: Resource<List<Newspaper>>
    ): SearchResultVM? {
        // Null when the resource has no data; a Loader item is appended while another page can
        // load.
        return res.data()?.let {
            val publications =
                buildNewspaperItemViews(res) +
                        (if (res.canLoadNextPage) listOf(HubItemView.Loader()) else emptyList())

            originalFilter?.let { filter ->
                SearchResultVM(
                    filter = filter,
                    items = publications,
                    countries = emptyList(),
                    categories = emptyList(),
                    languages = emptyList()
                )
            }
        }
    }

    private fun buildNewspaperItemViews(
        res: Resource<List<Newspaper>>
    ): List<HubItemView<*>> {
        // A null showOnlyTitle counts as false, so dates and update times are shown.
        return res.data()?.map {
            HubItemView.Publication(
                HubItem.Newspaper(
                    newspaper = it,
                    showDate = !(showOnlyTitle ?: false),
                    showUpdateTime = !(showOnlyTitle ?: false)
                )
            )
        }.orEmpty()
    }

    // endregion

    fun isBooksMode() = originalFilter?.type == Newspaper.NewspaperType.Book

    /**
     * Clears both repositories so their pending loads and cached state do not outlive this view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        subscription.dispose()
        searchRepository.clear()
        latestIssuesRepository.clear()
    }

    fun onPublicationsEndReached() {
        if (isBooksMode()) {
            // Clearing the token before the callback runs stops repeated end-of-list events from
            // requesting the same page twice.
            booksContinuationToken?.let {
                loadBooks(it)
                booksContinuationToken = null
                // Books mode returns here; with no token it goes on to the latest-issues check,
                // which is false for a book filter that has no cid.
                return
            }
        }
        if (isLatestIssuesMode()) {
            // Latest issues load every remaining issue in one request rather than page by page.
            getLatestIssuesKey()?.let { key -> latestIssuesRepository.loadAllLatestIssues(key) }
        }
    }

    fun onSortChanged(filter: NewspaperFilter) {
        // The new filter replaces the repository's, so this.filter below already reads its
        // keyword.
        searchRepository.searchFilter = filter
        loadNewspapers(this.filter.filterKeyword)
    }

    fun onTryAgainPressed() {
        // Retries by repeating the mode dispatch; in books mode this reloads the first page.
        loadNewspapers(filter.filterKeyword)
    }
}
