/*
 * Loads the ids of publications that have a channel from the catalog, then loads newspapers and
 * keeps only those whose cid is in that list. Both results are stored as Resource states that
 * callers can poll with hasError and isLoaded. Each public load goes through the private loadCids,
 * which reuses an already loaded id list, and reports back through a completion callback. Every
 * subscription is held in one CompositeDisposable, so clear ends all pending work.
 */
package com.evsanor.pressreader.android.oem.home.model

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.isError
import com.evsanor.pressreader.android.core.isLoaded
import com.evsanor.pressreader.android.core.net.CatalogService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.toError
import com.evsanor.pressreader.android.publications.repository.FilteredNewspapersRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class TitleWithChannelsRepository(private val resourcesManager: ResourcesManager) {

    private val filteredNewspapers = FilteredNewspapersRepository()

    private val subscriptions = CompositeDisposable()

    /**
     * Once this is Loaded, loadCids skips the network request; only clearData resets it.
     */
    private var cids: Resource<List<String>> = Resource.Uninitialized()

    var newspapers: Resource<List<Newspaper>> = Resource.Uninitialized()

    fun loadCids(completion: (Resource<List<String>>) -> Unit) {
        // With no primary service the method returns without ever calling completion.
        val service = ServiceLocator.getInstance().serviceManager.primaryService
            ?: return
        val cidsLoader = loadCids(service)
        // The callback reads the field, not the emitted value, because the doOn hooks have already
        // stored Loaded or the mapped error before the subscriber runs.
        subscriptions.add(cidsLoader.subscribe { _, _ -> completion(cids) })
    }

    private fun loadCids(service: Service): Single<List<String>> {
        // Already loaded cids are reused instead of being requested again
        val loadedCids = cids
        if (loadedCids is Resource.Loaded) {
            return Single.just(loadedCids.data)
        }
        // The hooks after observeOn update the state on the main thread.
        return CatalogService.getPublicationsWithChannel(service)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { cids = Resource.Loading() }
            .doOnSuccess { cids = Resource.Loaded(it) }
            .doOnError { cids = it.toError(resourcesManager) }
    }

    fun clear() {
        // A disposed CompositeDisposable disposes anything added later, so loads started after
        // this call never complete.
        subscriptions.dispose()
        filteredNewspapers.clear()
    }

    /**
     * Resetting cids too forces the next load to request the ids again.
     */
    fun clearData() {
        newspapers = Resource.Uninitialized()
        cids = Resource.Uninitialized()
    }

    fun hasError(): Boolean {
        return newspapers.isError() || cids.isError()
    }

    fun isLoaded(): Boolean {
        return newspapers.isLoaded() && cids.isLoaded()
    }

    fun loadNewspapers(service: Service, completion: (Resource<List<Newspaper>>) -> Unit) {
        val cidsLoader = loadCids(service)
        subscriptions.add(
            cidsLoader.subscribe(
                { cidList ->
                    if (cidList.isNotEmpty()) {
                        // An empty id list skips the catalog query and yields Loaded with no
                        // items.
                        newspapers = Resource.Loading()

                        val filter = createEmptyFilter().apply {
                            this.service = service
                            this.cidList = cidList
                        }
                        filteredNewspapers.loadForFilterIfNeeded(filter) {
                            // For ids a and b and fetched items a and c, only a is kept; null data
                            // becomes an Error with an empty message.
                            it.data()?.filter { item -> item.cid in cidList }
                                ?.let { filteredNewspapers ->
                                    newspapers = Resource.Loaded(filteredNewspapers)
                                } ?: run { newspapers = Resource.Error("", false) }
                            completion(newspapers)
                        }
                    } else {
                        newspapers = Resource.Loaded(listOf())
                        completion(newspapers)
                    }
                },
                {
                    // A failed id request is also recorded as the newspapers error.
                    newspapers = it.toError(resourcesManager)
                    completion(newspapers)
                }
            )
        )
    }
}
