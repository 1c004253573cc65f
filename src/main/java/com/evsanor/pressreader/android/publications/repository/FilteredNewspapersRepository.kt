/*
 * Caches newspaper lists per NewspaperFilter as Resource values and loads missing ones from the
 * catalog off the main thread. loadForFilterIfNeeded returns the cached state at once and, for an
 * uninitialized entry, starts loadForFilter, whose result reaches the completion callback on the
 * main thread. Bus events drop entries whose service or favorite/featured lists changed. A request
 * made while a load runs is remembered and replayed when that load ends.
 */
package com.evsanor.pressreader.android.publications.repository

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.sortByRegion
import com.evsanor.pressreader.android.core.catalog.sortedNewspapers
import com.evsanor.pressreader.android.core.events.MyPublicationsChangedEvent
import com.evsanor.pressreader.android.core.events.PublicationFavoriteChanged
import com.evsanor.pressreader.android.core.events.PublicationFeaturedChanged
import com.evsanor.pressreader.android.core.events.PublicationListChanged
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.isUninitialized
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import com.evsanor.pressreader.android.publications.model.Type
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Without a hotzoneController the regional sort gets a null country.
 */
class FilteredNewspapersRepository(private val hotzoneController: HotzoneController? = null) {

    private val subscription: CompositeDisposable = CompositeDisposable()

    private val newspaperProvider by lazy { ServiceLocator.getInstance().newspaperProvider }
    /**
     * Each filter maps to its latest Loading, Loaded or Error resource; a missing key means not
     * requested yet.
     */
    val newspapers = hashMapOf<NewspaperFilter, Resource<List<Newspaper>>>()
    /**
     * True for filters requested again while their load was still running.
     */
    private val newspapersDelayedLoadRequests = HashMap<NewspaperFilter, Boolean>()


    init {
        subscription.add(
            RxBus.getDefault().observerFor(ServiceRemoved::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { clearStale() }
        )
        subscription.add(
            RxBus.getDefault().observerFor(ServiceAdded::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { clearStale() }
        )
        subscription.add(
            RxBus.getDefault().observerFor(PublicationFavoriteChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Only Favorites-mode entries are dropped, so their next request reloads;
                    // other entries stay cached.
                    clearForFilter { it.mode == NewspaperFilter.Mode.Favorites }
                    RxBus.getDefault().postEvent(MyPublicationsChangedEvent())
                }
        )
        subscription.add(
            RxBus.getDefault().observerFor(PublicationFeaturedChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    clearForFilter { it.mode == NewspaperFilter.Mode.Featured }
                    RxBus.getDefault().postEvent(PublicationListChanged())
                }
        )
    }

    /**
     * Remove newspapers from newspapers map if their services were removed
     */
    private fun clearStale() {
        clearStale(ServiceLocator.getInstance().serviceManager.services)
    }
    /**
     * An entry is removed when the first service of its filter is no longer in the current list.
     * The delayed-reload flag is dropped for every entry visited, whether the entry is kept or
     * not.
     */
    private fun clearStale(services: List<Service>) {
        val iterator: MutableIterator<MutableMap.MutableEntry<NewspaperFilter, Resource<List<Newspaper>>>> = newspapers.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (!services.contains(entry.key.services.first())) {
                iterator.remove()
            }
            newspapersDelayedLoadRequests.remove(entry.key)
        }
    }

    fun loadForFilterIfNeeded(
        filter: NewspaperFilter,
        loadCompletion: (Resource<List<Newspaper>>) -> Unit
    ): Resource<List<Newspaper>>? = loadForFilterIfNeeded(filter, false, loadCompletion)

    /**
     * @param failOnEmptyCatalog - if you pass True and the catalog is empty, loadCompletion receives an error.
     * If false, an empty catalog keeps the previous state and loadCompletion is not called
     * @param loadCompletion - completion for async loading cases
     */

    fun loadForFilterIfNeeded(
        filter: NewspaperFilter,
        failOnEmptyCatalog: Boolean,
        loadCompletion: (Resource<List<Newspaper>>) -> Unit
    ): Resource<List<Newspaper>>? {
        // Example: a Loading entry returns Loading and flags a replay; a null entry starts a load
        // and returns the new Loading; a Loaded or Error entry is returned without reloading.
        val result = newspapers[filter]

        return when {
            result is Resource.Loading -> {
                newspapersDelayedLoadRequests[filter] = true
                result
            }
            result.isUninitialized() -> {
                loadForFilter(filter, failOnEmptyCatalog, loadCompletion)
                // Read again after the call: this holds the new Loading, or the old value if the
                // filter had no service.
                newspapers[filter]
            }
            else -> result
        }
    }

    /**
     * Perform clean up of data from map by filter predicate
     * @param filter - predicate which helps to identify which data need to be cleared
     */
    private fun clearForFilter(filter: (NewspaperFilter) -> Boolean) {
        newspapers.keys.filter(filter).forEach {
            newspapers.remove(it)
            newspapersDelayedLoadRequests.remove(it)
        }
    }

    /**
     * Load newspapers for provided filter
     * Pass callback which will be called when loading was finished
     */
    private fun loadForFilter(
        filter: NewspaperFilter,
        failOnEmptyCatalog: Boolean,
        loadCompletion: (Resource<List<Newspaper>>) -> Unit
    ) {
        // The previous resource is kept so that the new states derive from it and an empty catalog
        // can restore it.
        var resource = (newspapers[filter] ?: Resource.Uninitialized()) as Resource<List<Newspaper>>
        // With no service, nothing is stored and loadCompletion is never called.
        val service = if (filter.services.isNotEmpty()) filter.services[0] else return
        val loadingResource = resource.toLoading()
        // Stored synchronously so a second request before the result sees Loading and is queued
        // rather than starting another load.
        newspapers[filter] = loadingResource
        // A fresh list used only as an identity marker: the === check tells an empty catalog apart
        // from a provider result that is empty.
        val emptyCatalogResponse = ArrayList<Newspaper>()
        subscription.add(
            Single.fromCallable {
                CatalogManager.get(service).isEmpty()
            }
                .flatMap<List<Newspaper>> {
                    if (it) {
                        Single.just<List<Newspaper>>(emptyCatalogResponse)
                    } else {
                        newspaperProvider.filterObs(filter)
                            .map {
                                it.sortedNewspapers(filter.sort)
                        }
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    val loadDelayedRequest = newspapersDelayedLoadRequests[filter] ?: false
                    if (list === emptyCatalogResponse) {
                        // Write-backs happen only if the entry is still this load's Loading
                        // object, so a result for a cleared or replaced entry is not stored,
                        // though loadCompletion still runs.
                        if (newspapers[filter] === loadingResource) {
                            newspapers[filter] = resource
                        }
                        // Without failOnEmptyCatalog the caller gets no callback.
                        if (failOnEmptyCatalog) {
                            loadCompletion(resource.toError("", true))
                        }
                    } else {
                        val sortedList = when {
                            // Local titles are promoted only when the filter type matches the
                            // configured list; otherwise the provider's sort order stays.
                            filter.type == Newspaper.NewspaperType.Magazine && PubHubConfiguration.isPromoteLocals(
                                Type.TopMagazines
                            ) ||
                                    filter.type == Newspaper.NewspaperType.Newspaper && PubHubConfiguration
                                .isPromoteLocals(Type.TopNewspapers) ->
                                list.sortByRegion(
                                    hotzoneController?.currentCountry
                                )
                            else -> list
                        }
                        resource = resource.toLoaded(sortedList)
                        if (newspapers[filter] === loadingResource) {
                            newspapers[filter] = resource
                        }
                        loadCompletion(resource)
                    }
                    // The replay goes through the two-argument overload, so failOnEmptyCatalog is
                    // false; it reloads only if the entry still counts as uninitialized, as after
                    // an empty catalog restored it.
                    if (loadDelayedRequest) {
                        newspapersDelayedLoadRequests.remove(filter)
                        loadForFilterIfNeeded(filter, loadCompletion)
                    }
                }, {
                    // The error is cached, so later requests return it instead of reloading.
                    val loadError = resource.toError("", false)
                    if (newspapers[filter] === loadingResource) {
                        newspapers[filter] = loadError
                    }
                    loadCompletion(loadError)
                })
        )
    }


    fun clear() {
        newspapersDelayedLoadRequests.clear()
        resetCache()
        // CompositeDisposable.clear disposes the bus subscriptions from init and any running
        // loads, while the composite itself stays usable.
        subscription.clear()
    }

    fun resetCache() {
        // Running loads and delayed flags remain, and their results are not stored because the
        // entry no longer matches.
        newspapers.clear()
    }

}
