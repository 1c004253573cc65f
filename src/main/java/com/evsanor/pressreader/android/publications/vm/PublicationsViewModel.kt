/*
 * Decides when the publications screen must reload its root and signals this as a ReloadRoot
 * request on actionRequest. Bus subscriptions made at construction react when a primary service is
 * added or any service is removed, and onViewReady checks the current primary service. A non-empty
 * catalog reloads at once, while an empty one waits for its first CatalogReady event. All
 * subscriptions share one CompositeDisposable, which is cleared with the model.
 */
package com.evsanor.pressreader.android.publications.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.events.CatalogReady
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class PublicationsViewModel @Inject constructor(private val appConfiguration: AppConfiguration) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    val loading = MutableLiveData<Boolean>()
    val actionRequest = MutableLiveData<PublicationsActionRequest>()

    init {
        loading.value = false
        // Only primary services lead to a catalog check, and events are handled on the main thread
        // so LiveData can be set directly.
        compositeDisposable.add(RxBus.getDefault()
                .observerFor(ServiceAdded::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    event.service?.takeIf { it.isPrimary }?.let {
                        checkCatalogReady(it)
                    }
                })

        // Any removal, whether primary or not, reloads directly without looking at a catalog.
        compositeDisposable.add(RxBus.getDefault()
                .observerFor(ServiceRemoved::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    reloadRoot()
                })
    }

    private fun checkCatalogReady(service: Service) {
        val catalog = CatalogManager.get(service)
        // When no catalog exists for the service, nothing is reloaded.
        catalog?.let {
            // If the bus completes with no match, first emits a default CatalogReady for this same
            // catalog, which passes the check and also reloads. If the stream fails, event is null
            // and no reload happens.
            if (it.isEmpty) {
                // Wait for the catalog to finish loading before reloading the root
                compositeDisposable.add(
                        RxBus.getDefault()
                            .observerFor(CatalogReady::class.java)
                            .filter { ready -> ready.catalog == catalog }
                            .first(CatalogReady(it, emptyList()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe{ event, _ ->
                                if (event?.catalog == catalog) {
                                    // Only the first CatalogReady event for this catalog is taken,
                                    // and it triggers the reload.
                                    loading.value = false
                                    reloadRoot()
                                }
                            }
                )
            } else {
                reloadRoot()
            }
        }
    }

    internal fun reloadRoot() {
        // postValue lets this be called from any thread, and observers receive the request on the
        // main thread.
        actionRequest.postValue(PublicationsActionRequest.ReloadRoot())
    }

    fun isOnlineServiceCatalogEnabled() = appConfiguration.features.isOnlineServicesCatalogEnabled

    override fun onCleared() {
        super.onCleared()
        // Disposes every bus subscription, including a pending CatalogReady wait, so no reload is
        // posted after the model is cleared.
        compositeDisposable.clear()
    }

    fun onViewReady() {
        // Does nothing when there is no primary service.
        ServiceLocator.getInstance().serviceManager.primaryService?.let {
            checkCatalogReady(it)
        }
    }
}
