/*
 * Loads the collection list for a catalog id and, when needed, the matching newspaper, publishing
 * each as a Resource through LiveData. init() acts once per instance: it either publishes
 * caller-supplied collections or calls loadIfNeeded, which loads only while the collections state
 * is Uninitialized and a primary service exists. With an empty cid, the list comes from the
 * collections data service and is filtered by parseCollections; otherwise it comes from
 * CatalogService. All Rx subscriptions share one CompositeDisposable, which is cleared in
 * onCleared.
 */
package com.evsanor.pressreader.android.oem.collections.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.JsonElement
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.AppConfiguration.HomeLayoutMode.Companion.isMultipleRSS
import com.evsanor.pressreader.android.core.net.CatalogService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.toError
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.Collections
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers

class CollectionsViewModel @Inject constructor(
        private val resourcesManager: ResourcesManager,
        private val appConfiguration: AppConfiguration
) : ViewModel() {

    private val subscriptions = CompositeDisposable()

    private val newspaperProvider by lazy { ServiceLocator.getInstance().newspaperProvider }

    /**
     * Also serves as a guard: init() does its work only while this is still null, so later calls
     * to init() are ignored.
     */
    private var cid: String? = null
    private var preloadedCollections: List<Collection>? = null
    private var preloadedProfileId: String? = null

    val useBlackAndWhiteLogos: Boolean = appConfiguration.oemParams.useBlackAndWhiteLogos

    private val oemParams get() = appConfiguration.oemParams

    private val serviceLocator get() = ServiceLocator.getInstance()

    /**
     * A null or empty cid reads the publisher channel's collections and sets their profileId to
     * publisherChannel; any other cid asks CatalogService. The work runs on the computation
     * scheduler and results arrive on the main thread, where load() sets LiveData values directly.
     */
    private fun getLoadSingle(service: Service, cid: String?) =
            if (cid.isNullOrEmpty()) {
                loadSingleTitleCollections(service).map {
                    Collections(it).apply {
                        profileId = appConfiguration.oemParams.publisherChannel
                    }
                }
            } else {
                CatalogService.getPublicationCollections(service, cid)
            }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Passes 60 * 60 * 1000 = 3,600,000 and true along with the publisher channel, then turns the
     * returned JSON array into a filtered list through parseCollections.
     */
    private fun loadSingleTitleCollections(service: Service): Single<List<Collection>> =
            serviceLocator.collectionsDataService.getCollections(
                    service,
                    oemParams.publisherChannel,
                    60 * 60 * 1000L,
                    true)
                    .map {
                        parseCollections(it)
                    }

    private val isSingleTitleMode
        get() = appConfiguration.oemParams.singleTitleMode

    val newspaperLiveData = MutableLiveData<Resource<Newspaper>>()
    val collectionsLiveData = MutableLiveData<Resource<Collections>>()

    /**
     * Loading is set before subscribing so that loadIfNeeded won't start a second load while this
     * one is pending.
     */
    private fun load(service: Service) {
        collectionsLiveData.value = Resource.Loading()

        subscriptions.add(
                getLoadSingle(service, cid)
                        .subscribe({
                            collectionsLiveData.value = Resource.Loaded(it)
                        }, {
                            collectionsLiveData.value = it.toError(resourcesManager)
                        }))
    }

    /**
     * Without a primary service nothing happens and the state is left as it was, so a later call
     * can still load. Loaded, Loading and Error states are never reloaded here.
     */
    private fun loadIfNeeded() {
        serviceLocator.serviceManager.primaryService?.apply {
            if (collectionsLiveData.value is Resource.Uninitialized) {
                load(this)
            }
        }
    }

    private fun parseCollections(json: JsonElement): List<Collection> {
        val homeCollection = oemParams.homeCollectionId.ifEmpty { "latest-news" }
        // Keeps edition collections other than the home one, or every collection in multiple-RSS layout
        return json
                .asJsonArray.map { Collection(it.asJsonObject) }
                .filter {
                    // With homeCollectionId empty, the home id is "latest-news". A type-2 item
                    // "sports" is kept; a type-2 "latest-news" or an item of any other type is
                    // kept only in multiple-RSS layout.
                    if (it.type == 2 && it.id != homeCollection) {
                        true
                    } else {
                        oemParams.homeLayoutMode.isMultipleRSS()
                    }
                }
    }

    val needShowLogo
        get() = isSingleTitleMode

    /**
     * Both states start as Uninitialized, the only state in which loadIfNeeded will load.
     */
    init {
        collectionsLiveData.value = Resource.Uninitialized()
        newspaperLiveData.value = Resource.Uninitialized()
    }

    fun init(cid: String, collections: List<Collection>?, profileId: String?) {
        if (this.cid == null) {
            this.cid = cid
            preloadedCollections = collections
            preloadedProfileId = profileId
            // The newspaper is fetched only when no logo is shown (not single-title mode) and the
            // cid is non-empty.
            if (!needShowLogo && cid.isNotNullNorEmpty()) {
                loadNewspaper()
            }
            // Both preloaded values must be present; if either is null, the list is loaded
            // instead.
            if (preloadedProfileId != null && preloadedCollections != null) {
                collectionsLiveData.value = Resource.Loaded(Collections(preloadedCollections!!).apply { this.profileId = preloadedProfileId!! })
            } else {
                loadIfNeeded()
            }
        }
    }

    fun onTryAgainPressed() {
        // Error is reset so the retry can load. Any other state passes through unchanged, so
        // loadIfNeeded leaves it alone.
        if (collectionsLiveData.value is Resource.Error) {
            collectionsLiveData.value = Resource.Uninitialized()
        }
        loadIfNeeded()
    }

    private fun loadNewspaper() {
        val filter = createEmptyFilter().apply {
            this.cid = this@CollectionsViewModel.cid
        }
        newspaperLiveData.value = Resource.Loading()
        newspaperProvider.filterObs(filter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null or empty result becomes an Error with an empty message; otherwise the
                    // first newspaper in the list is published.
                    if (it != null && it.size > 0) {
                        newspaperLiveData.value = Resource.Loaded(it.first())
                    } else {
                        newspaperLiveData.value = Resource.Error("", false)
                    }
                }, {
                    newspaperLiveData.value = it.toError(resourcesManager)
                })
                .run {
                    subscriptions.add(this)
                }
    }

    /**
     * Runs the same load as getLoadSingle but discards the result and never touches LiveData; a
     * null service skips it.
     */
    fun preloadCollections(service: Service?, cid: String?) {
        if (service == null) return
        subscriptions.add(
                getLoadSingle(service, cid).subscribeEmpty()
        )
    }

    /**
     * Unlike onTryAgainPressed, this resets the state from any value, even Loaded, so a new load
     * always starts when a primary service exists.
     */
    fun reloadCollections() {
        collectionsLiveData.value = Resource.Uninitialized()
        loadIfNeeded()
    }

    override fun onCleared() {
        // Disposing pending loads stops their callbacks from setting LiveData after the ViewModel
        // is cleared.
        subscriptions.clear()
        super.onCleared()
    }
}
