/*
 * Runs an online publication search for a UI observer. search() pushes queries into a debounced
 * processor, whose main-thread subscriber either clears the result or calls loadNewspapers, which
 * fetches the first page and maps each hit's cid to a local Newspaper. loadMore then appends later
 * pages, starting at an offset equal to the number already shown. Every state change goes through
 * the searchResult LiveData, and a reply is applied only while searchResult still holds the
 * Loading value set for that request, so replies that arrive after a newer search or a clear are
 * dropped. clear() disposes the processor subscription and any running request.
 */
package com.evsanor.pressreader.android.publications.repository

import androidx.lifecycle.MutableLiveData
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.onboarding.net.PublicationService
import com.evsanor.pressreader.android.core.onboarding.net.ServiceOptions
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.model.PublicationsSearchQuery
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit

class PublicationsOnlineSearchRepository {
    private val searchProcessor = PublishProcessor.create<PublicationsSearchQuery>()
    internal val newspaperProvider: NewspaperDbAdapter by lazy { ServiceLocator.getInstance().newspaperProvider }
    private val publicationService: PublicationService = PublicationService(ServiceOptions(PAGE_SIZE))
    /**
     * Holds the keyword and service of the last search that was started; the processor compares
     * against it to skip repeated queries.
     */
    var searchFilter: NewspaperFilter = createEmptyFilter()

    val searchResult = MutableLiveData<Resource<PublicationsSearchResult>>()
    var searchSorting = PublicationService.Sorting.Relevance

    private var searchProcessorSubscription: Disposable? = null
    private var searchSubscription: Disposable? = null
    private var loadMoreSubscription: Disposable? = null

    init {
        searchResult.value = Resource.Uninitialized()
        subscribeOnSearchProcessor()
    }

    private fun cancelSearchIfNeeded() {
        loadMoreSubscription?.dispose()
        loadMoreSubscription = null
        searchSubscription?.dispose()
        searchSubscription = null
    }

    private fun subscribeOnSearchProcessor() {
        // Within a 300 ms burst of queries only the last one is kept, so typing "abc" quickly
        // triggers a single search.
        searchProcessorSubscription = searchProcessor
            .onBackpressureLatest()
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                    searchQuery ->
                if (searchQuery.text.isEmpty()) {
                    // Empty text cancels running requests and resets the result; clearResult also
                    // empties searchFilter, so the next non-empty query always counts as new.
                    cancelSearchIfNeeded()
                    clearResult()
                } else if (searchFilter.filterKeyword != searchQuery.text || searchSorting != searchQuery.sorting) {
                    searchSorting = searchQuery.sorting
                    loadNewspapers(searchQuery.text)
                }
            }
    }

    fun clear() {
        searchProcessorSubscription?.dispose()
        searchProcessorSubscription = null
        cancelSearchIfNeeded()
    }

    /**
     * Returns true only when the state actually changed, and false when it was already
     * Uninitialized.
     */
    fun clearResult(): Boolean {
        searchFilter = createEmptyFilter()
        if (searchResult.value !is Resource.Uninitialized) {
            searchResult.value = Resource.Uninitialized()
            return true
        }
        return false
    }

    fun getSearchQuery(): String {
        return searchFilter.filterKeyword ?: ""
    }

    fun loadMore() {
        // it will not load more while loading
        if (searchResult.value is Resource.Loading) {
            return
        }

        // The size of this list is the offset for the next page.
        val currentNewspapers = searchResult.value?.data()?.newspapers?.data() ?: emptyList()

        // Stops when the last page reported no further pages or nothing has been shown yet.
        if (searchResult.value?.canLoadNextPage != true ||
            currentNewspapers.isEmpty()) {
            return
        }

        val resourceLoading = searchResult.value?.toLoading(load_now = true)
        resourceLoading?.let { searchResult.value = it }

        // After a first page of 18 the request starts at offset 18; retry(3) resubscribes up to
        // three times before the error handler runs.
        loadMoreSubscription =
            publicationService
                .searchForPublications(searchFilter.services[0], getSearchQuery(), currentNewspapers.size, searchSorting)
                .retry(3)
                .map {
                    // Hits whose cid has no local newspaper are dropped, so a page can hold fewer
                    // than PAGE_SIZE items.
                    val loadedNewspapers = it.mapNotNull { publicationSearch ->
                        newspaperProvider.getNewspaper(publicationSearch.cid)
                    }

                    // Skips newspapers already shown, so overlapping pages add no duplicates.
                    val newFound = loadedNewspapers.filter { !currentNewspapers.contains(it) }

                    val allFound = arrayListOf<Newspaper>().apply {
                        addAll(currentNewspapers)
                        addAll(newFound)
                    }

                    PublicationsSearchResult(searchFilter, Resource.Loaded(allFound), emptyList(), emptyList(), emptyList(), null, null)
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { searchFeaturedResult ->
                        if (searchResult.value == resourceLoading) {
                            val searchNewspapers = searchFeaturedResult.newspapers.data() ?: listOf()
                            // More pages are allowed only if this page added at least one
                            // newspaper; with 18 shown and none new, the result is false.
                            val canLoadNextPage = searchNewspapers.size > currentNewspapers.size
                            searchResult.value = Resource.Loaded(searchFeaturedResult, canLoadNextPage)
                        }
                    },
                    {
                        // handle error
                        if (searchResult.value == resourceLoading) {
                            searchResult.value = searchResult.value?.toError("", load_now = true)
                        }
                    }
                )
    }

    fun loadNewspapers(query: String?) {
        // Falls back to the preferred service when the filter names none; if that is null too, it
        // returns without touching state.
        val service = if (searchFilter.services.isEmpty()) {
            ServiceLocator.getInstance().serviceManager.preferredService
        } else {
            searchFilter.services[0]
        } ?: return

        val filter = searchFilter.clone().apply {
            filterKeyword = query
            this.service = service
        }
        // Replaced before the request starts, so loadMore and the processor's repeat check use
        // this keyword and service.
        searchFilter = filter
        // Any earlier search or load-more is disposed, so its reply cannot overwrite this one.
        cancelSearchIfNeeded()

        val resourceLoading = searchResult.value?.toLoading()
        resourceLoading?.let { searchResult.value = it }

        // load searching newspapers
        searchSubscription =
            publicationService
                .searchForPublications(service, query ?: "", 0, searchSorting)
                .retry(3)
                .map {
                    val loadedNewspapers = it.mapNotNull { publicationSearch ->
                        newspaperProvider.getNewspaper(publicationSearch.cid)
                    }

                    PublicationsSearchResult(filter, Resource.Loaded(loadedNewspapers), emptyList(), emptyList(), emptyList(), null, null)
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { searchFeaturedResult ->
                        if (searchResult.value == resourceLoading) {
                            // The first page allows loading more only when exactly PAGE_SIZE
                            // newspapers were mapped; 18 hits with one unknown cid gives 17, so no
                            // further page is offered.
                            val canLoadNextPage = searchFeaturedResult.newspapers.data()?.size == PAGE_SIZE
                            searchResult.value = Resource.Loaded(searchFeaturedResult, canLoadNextPage)
                        }
                    },
                    {
                        // handle error
                        if (searchResult.value == resourceLoading) {
                            searchResult.value = searchResult.value?.toError("", load_now = true)
                        }
                    }
                )
    }

    fun search(query: String, sorting: PublicationService.Sorting = PublicationService.Sorting.Relevance) {
        // The query is handled on the processor's debounced path, not right away.
        searchProcessor.onNext(PublicationsSearchQuery(query, sorting))
    }

    companion object {
        /**
         * Passed to ServiceOptions and used in the first-page check in loadNewspapers.
         */
        const val PAGE_SIZE = 18
    }
}
