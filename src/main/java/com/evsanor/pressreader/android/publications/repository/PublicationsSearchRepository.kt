/*
 * Turns typed search text into a filtered, sorted list of publications plus facet lists, published
 * through a LiveData of Resource. Text enters through search() into a processor that is debounced
 * and delivered on the main thread; empty text resets the state, and changed text calls
 * loadNewspapers. loadNewspapers swaps in a new filter, marks the result as loading, then queries
 * the provider and builds the facets in one map step. A result is published only while the
 * LiveData still holds that load's loading value. clear() is the only place that disposes the
 * processor subscription.
 */
package com.evsanor.pressreader.android.publications.repository

import androidx.lifecycle.MutableLiveData
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.catalog.sortByRegion
import com.evsanor.pressreader.android.core.catalog.sortedNewspapers
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.pressreader.android.publications.model.Region
import com.evsanor.pressreader.android.publications.model.RegionsInfo
import com.evsanor.pressreader.android.publications.model.Type
import com.evsanor.pressreader.android.v3.featured.data.FeaturedContentRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The need and load flags only decide which facet lists are computed in loadNewspapers; a disabled
 * facet comes back as an empty list, or as null regions.
 */
class PublicationsSearchRepository(
    val needRegions: Boolean = false,
    val needCountries: Boolean = true,
    val needCategories: Boolean = true,
    val needLanguages: Boolean = true,
    val keepFilterOnClear: Boolean = false,
    val allowTitles: Boolean = true,
    val allowFullTextSearch: Boolean = true,
    val loadSearchLocationsImmediately: Boolean = true,
    val loadIndustryMagazinesImmediately: Boolean = true,
    val loadIndustryNewspapersImmediately: Boolean = true,
    private val featuredContentRepository: FeaturedContentRepository
) {

    private val searchProcessor: PublishProcessor<String> = PublishProcessor.create()
    private var searchProcessorSubscription: Disposable? = null
    /**
     * Holds the provider query in flight; each loadNewspapers call replaces it after disposing the
     * previous one.
     */
    private var searchSubscription: Disposable? = null
    private val newspaperProvider by lazy { ServiceLocator.getInstance().newspaperProvider }
    private val hotzoneController by lazy { ServiceLocator.getInstance().hotzoneController }
    /**
     * loadNewspapers replaces this with a fresh filter instead of changing it, but the
     * keepFilterOnClear path changes its keyword in place.
     */
    var searchFilter: NewspaperFilter = createEmptyFilter()
    val searchResult: MutableLiveData<Resource<PublicationsSearchResult>> = MutableLiveData()

    init {
        // Starting as Uninitialized makes clearResult return false until something has been
        // loaded.
        searchResult.value = Resource.Uninitialized()
        subscribeOnSearchProcessor()
    }

    val searchQuery: String
        get() = searchFilter.filterKeyword ?: ""

    fun cancelSearchIfNeeded() {
        searchSubscription?.let {
            it.dispose()
            searchSubscription = null
        }
    }

    /**
     * Once the processor subscription is disposed, later search() calls have no subscriber and are
     * dropped.
     */
    fun clear() {
        searchProcessorSubscription?.dispose()
        searchSubscription?.dispose()
        cancelSearchIfNeeded()
    }

    /**
     * The filter is always reset; the return value is true only when the LiveData actually
     * changed.
     */
    fun clearResult(): Boolean {
        searchFilter = createEmptyFilter()
        return if (searchResult.value !is Resource.Uninitialized) {
            searchResult.value = Resource.Uninitialized()
            true
        } else {
            false
        }
    }

    fun search(query: String) {
        searchProcessor.onNext(query)
    }

    private fun subscribeOnSearchProcessor() {
        // Only the latest string survives; debounce waits for 300 ms without input, so typing "a",
        // "ab" and "abc" inside that window emits just "abc". Delivery on the main thread lets the
        // subscriber set the LiveData value.
        searchProcessorSubscription = searchProcessor
            .onBackpressureLatest()
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // An empty query also disposes any load still in flight, so a late result cannot
                // overwrite the reset.
                if (it.isEmpty()) {
                    cancelSearchIfNeeded()
                    // Country, category and other filter settings survive; only the keyword and
                    // the result are dropped.
                    if (keepFilterOnClear) {
                        searchFilter.filterKeyword = null
                        searchResult.value = Resource.Uninitialized()
                    } else {
                        clearResult()
                    }

                } else if (searchFilter.filterKeyword != it) {
                    // A query equal to the current keyword starts no new load.
                    loadNewspapers(it)
                }

            }
    }

    /**
     * A null query reloads the current filter with no keyword.
     */
    fun loadNewspapers(query: String?) {
        // The filter's first service wins; otherwise the preferred service is used, and with
        // neither the method returns with nothing changed.
        val service =
            if (searchFilter.services.isNotEmpty()) searchFilter.services[0] else ServiceLocator.getInstance().serviceManager.preferredService
        service ?: return
        val filter = searchFilter.clone()

        filter.filterKeyword = query
        // Favorites searches keep the whole service list; every other mode is narrowed to the
        // single chosen service.
        if (searchFilter.mode == NewspaperFilter.Mode.Favorites) {
            filter.services = searchFilter.services
        } else {
            filter.service = service
        }

        searchFilter = filter
        cancelSearchIfNeeded()
        // If the LiveData has no value yet, loadingValue is null and no loading state is shown.
        val loadingValue = searchResult.value?.toLoading()
        loadingValue?.let {
            searchResult.value = it
        }

        searchSubscription = newspaperProvider.filterObs(filter)
            .map { newspapers ->
                // Countries, languages and regions are left out unless locations load at once; the
                // categories of magazines or newspapers likewise.
                val loadCategories = when (filter.type) {
                    Newspaper.NewspaperType.Magazine -> loadIndustryMagazinesImmediately
                    Newspaper.NewspaperType.Newspaper -> loadIndustryNewspapersImmediately
                    else -> loadIndustryMagazinesImmediately || loadIndustryNewspapersImmediately
                }
                val locale = if (needCountries && loadSearchLocationsImmediately) newspaperProvider.getCountries(filter) else emptyList()
                val locCategories = if (needCategories && loadCategories) newspaperProvider.getCategories(filter) else emptyList()
                val locsLanguages = if (needLanguages && loadSearchLocationsImmediately) newspaperProvider.getLanguages(filter) else emptyList()
                // Regions need a country in the filter; without one, regions stay null even when
                // enabled.
                val regions = if (needRegions && loadSearchLocationsImmediately && filter.country != null) buildRegionsList(filter) else null
                // Only the isKyoskoymas build computes this extra category list; other builds get
                // an empty one.
                val kidsIsland = if (ServiceLocator.getInstance().appConfiguration.appBuild.isKyoskoymas) {
                    newspaperProvider.getCategories(filter, false, true)
                } else {
                    emptyList()
                }
                val resultNewspapers = mutableListOf<Newspaper>()
                var sortedList = newspapers.sortedNewspapers(filter.sort, filter.featuredByHotSpotCidList)

                // Because && binds tighter than ||, local promotion applies to magazines under
                // TopMagazines or to newspapers under TopNewspapers, never to other types.
                if (filter.type == Newspaper.NewspaperType.Magazine && PubHubConfiguration.isPromoteLocals(Type.TopMagazines) || filter.type == Newspaper.NewspaperType.Newspaper && PubHubConfiguration.isPromoteLocals(
                        Type.TopNewspapers
                    )
                ) {
                    sortedList = sortedList.sortByRegion(hotzoneController?.currentCountry)
                }
                resultNewspapers.addAll(sortedList)
                // Cached featured documents are appended after the sorted list, so they are never
                // sorted with it.
                if (filter.mode == NewspaperFilter.Mode.FeaturedByHotSpot) {
                    featuredContentRepository.getCachedDocuments(filter).map {
                        Newspaper.create(it)
                    }.also {
                        resultNewspapers.addAll(it)
                    }
                }
                PublicationsSearchResult(filter, Resource.Loaded(resultNewspapers), locale, locCategories, locsLanguages, regions, kidsIsland)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (searchResult.value == loadingValue) {
                    searchResult.value = Resource.Loaded(result)
                }
            }, { e ->
                if (searchResult.value == loadingValue) {
                    // The error state is built from the current value, with an empty message.
                    searchResult.value = searchResult.value?.toError("", true)
                }
            })
    }

    /**
     * Returns null when fewer than two regions remain. With exactly one region and none chosen, it
     * moves into that region and queries again, so a country with one region shows that region's
     * sub-regions.
     */
    private fun buildRegionsList(filter: NewspaperFilter): RegionsInfo? {
        var regions = ServiceLocator.getInstance().newspaperProvider.getCategories(filter, true)
        var resultFilter = filter
        if (regions.size == 1 && resultFilter.region == null) {
            resultFilter = resultFilter.clone()
            resultFilter.region = regions[0]
            regions = ServiceLocator.getInstance().newspaperProvider.getCategories(resultFilter, true)
        }
        // region cards are shown only when there are 2 or more regions
        if (regions.size > 1) {
            // The title falls back from the chosen region to the country name, then to an empty
            // string.
            val title = resultFilter.region?.displayName ?: resultFilter.country?.name ?: ""
            // Each card gets its own filter copy that names the region, carries the parent title
            // as titleCategory and has the path "region." plus the slug.
            val regionsList = regions.map { category ->
                val regionFilter = resultFilter.clone()
                regionFilter.region = category
                regionFilter.title = category.displayName
                regionFilter.titleCategory = resultFilter.title
                regionFilter.path = "region.${category.slug}"
                Region(category.displayName, category.newspaperCount, regionFilter)
            }
            return RegionsInfo(title, regionsList)
        }
        return null
    }
}
