/*
 * Holds the state of a collection screen and publishes three LiveData streams, each seeded as
 * Uninitialized: the newspaper for the cid, the resolved profile id, and the profile's other
 * collections. init() runs once and starts the loads. A missing profile id is first looked up from
 * the cid, and that success then chains into the collections load. onTryAgainPressed resets the
 * profile state so the lookup can run again. Every subscription is held in one CompositeDisposable
 * that onCleared disposes.
 */
package com.evsanor.pressreader.android.oem.collection.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.ResourcesManager
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.net.CatalogService
import com.evsanor.pressreader.android.core.net.CollectionsService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.toError
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.Collections
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class CollectionViewViewModel @Inject constructor(
    private val resourcesManager: ResourcesManager
) : ViewModel() {
    /**
     * Every Rx subscription is added here, so onCleared cancels any request still in flight and no
     * result arrives after the ViewModel is gone.
     */
    private val disposable = CompositeDisposable()
    var collection: Collection? = null
    private var profileId: String? = null
    var cid: String? = null
    private val newspaperProvider by lazy { ServiceLocator.getInstance().newspaperProvider }

    val newspaperLiveData = MutableLiveData<Resource<Newspaper>>()
    val profileIdLiveData = MutableLiveData<Resource<String>>()
    val collectionsLiveData = MutableLiveData<Resource<Collections>>()

    /**
     * This is read from the app configuration on each access rather than cached, so it reflects
     * the configuration at the moment of each check.
     */
    private val isSingleTitleMode: Boolean
        get() = ServiceLocator.getInstance().appConfiguration.oemParams.singleTitleMode
    val needShowLogo: Boolean
        get() = isSingleTitleMode

    /**
     * The Uninitialized seed matters because loadProfileIdByCidIfHasService only starts a lookup
     * while the profile value is still Uninitialized.
     */
    init {
        newspaperLiveData.value = Resource.Uninitialized()
        profileIdLiveData.value = Resource.Uninitialized()
        collectionsLiveData.value = Resource.Uninitialized()
    }

    /**
     * Parsing runs on the computation scheduler, and results are set on the main thread because
     * LiveData.setValue must be called there.
     */
    private fun loadCollections(service: Service, profileId: String?) {
        disposable.add(CollectionsService.getCollections(service, profileId, true)
                .map { Collections.parse(it.asJsonArray, true) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // exclude the collection that is currently shown
                            for (i in 0 until it.size) {
                                // Only the first collection whose id matches is removed. The break
                                // also stops the loop before it indexes past the list that has
                                // just shrunk.
                                if (it[i].id == collection?.id) {
                                    it.removeAt(i)
                                    break
                                }
                            }
                            // A null profile id is stored on the result as an empty string.
                            collectionsLiveData.value = Resource.Loaded(it.apply { this.profileId = profileId ?: "" })
                        },
                        {
                            collectionsLiveData.value = it.toError(resourcesManager)
                        }
                ))
    }

    /**
     * The filter carries only the cid, and only the first newspaper returned is used. A null or
     * empty result becomes an Error with an empty message, not a Loaded value.
     */
    private fun loadNewspaper() {
        val filter = createEmptyFilter()
        filter.cid = cid
        newspaperLiveData.value = Resource.Loading()
        disposable.add(
                newspaperProvider.filterObs(filter)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    if (it != null && it.size > 0) {
                                        newspaperLiveData.value =
                                                Resource.Loaded(it.first())
                                    } else {
                                        newspaperLiveData.value = Resource.Error("")
                                    }
                                },
                                {
                                    newspaperLiveData.value = it.toError(resourcesManager)
                                }
                        ))
    }

    private fun loadProfileIdByCid(service: Service) {
        profileIdLiveData.value = Resource.Loading()
        // A null cid is sent to the lookup as an empty string.
        disposable.add(CatalogService.getPublicationChannel(service, cid ?: "")
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            val id = it.profileId
                            profileIdLiveData.value = Resource.Loaded(id)

                            // Collections depend on the resolved id, so they are loaded only after
                            // this lookup succeeds, and never in single-title mode.
                            if (!isSingleTitleMode) {
                                loadCollections(service, id)
                            }
                        },
                        {
                            profileIdLiveData.value = it.toError(resourcesManager)
                        }
                ))
    }

    /**
     * Without a primary service nothing happens and the profile value stays Uninitialized. The
     * state check also blocks a second lookup while one is Loading or already Loaded.
     */
    private fun loadProfileIdByCidIfHasService() {
        val service = ServiceLocator.getInstance().serviceManager.primaryService

        if (service != null &&
            profileIdLiveData.value is Resource.Uninitialized
        ) {
            loadProfileIdByCid(service)
        }
    }

    /**
     * Only the first call takes effect, because it sets collection to a non-null value. For
     * example, profileId "" with cid "42" loads the newspaper (outside single-title mode) and
     * looks up the profile id. profileId "p1" is published at once and its collections load
     * directly.
     */
    fun init(collection: Collection, profileId: String?, cid: String?) {
        if (this.collection == null) {
            this.collection = collection
            this.profileId = profileId
            this.cid = cid

            if (!needShowLogo && cid != null) {
                // load newspaper
                loadNewspaper()
            }

            if (profileId.isNullOrEmpty()) {
                if (cid != null) loadProfileIdByCidIfHasService()
            } else {
                profileIdLiveData.value = Resource.Loaded(profileId)
                val service = ServiceLocator.getInstance().serviceManager.primaryService
                // Unlike the lookup path, a missing service here simply skips the collections
                // load, and the profile id still shows as Loaded.
                if (!isSingleTitleMode && service != null) {
                    loadCollections(service, profileId)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    /**
     * Resetting to Uninitialized lets the guard in loadProfileIdByCidIfHasService pass again.
     */
    fun onTryAgainPressed() {
        profileIdLiveData.value = Resource.Uninitialized()
        loadProfileIdByCidIfHasService()
    }
}
