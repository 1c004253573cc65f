/*
 * Keeps the user's subscribed newspapers as a Resource and fills it through one RxJava chain. The
 * chain checks whether the catalog is empty and, if so, restores the previous state. Otherwise it
 * gets the subscription's newspaper ids, or an empty list for unlimited subscriptions, and filters
 * and sorts matching newspapers from the local provider. Results arrive on the main thread, update
 * the state and go to the completion callback. A request that comes in during a load is remembered
 * and replayed once the load succeeds.
 */
package com.evsanor.pressreader.android.publications.repository

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.isUninitialized
import com.evsanor.pressreader.android.core.catalog.CatalogManager
import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.sortedNewspapers
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration
import com.evsanor.pressreader.android.publications.model.Type
import com.evsanor.pressreader.android.publications.model.toNewspaperFilterSortType
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SubscribedNewspapersRepository {

    /** Subscribed newspapers */
    var newspapers: Resource<List<Newspaper>> = Resource.Uninitialized()

    /** Set when a load is requested while another one is in progress */
    private var hasDelayedLoadRequest = false

    /** to stop all actions if needed */
    private val subscription = CompositeDisposable()

    /** Provides newspapers from the local database */
    private val newspaperProvider by lazy { ServiceLocator.getInstance().newspaperProvider }


    /** Cancels loading and resets the state */
    fun clear() {
        // Disposing pending chains means their callbacks never fire, and the reset to
        // Uninitialized lets the next loadIfNeeded start a fresh load.
        subscription.clear()
        newspapers = Resource.Uninitialized()
        hasDelayedLoadRequest = false
    }

    /** Load subscribed newspapers from server and populate repository */
    fun load(completion: (Resource<List<Newspaper>>) -> Unit) {
        // With no primary service, the state stays unchanged and completion is never called.
        val service = ServiceLocator.getInstance().serviceManager.primaryService ?: return
        // The previous state is saved so the empty-catalog branch can restore it, while Loading
        // makes loadIfNeeded defer further requests.
        val prevNewspapers = newspapers
        newspapers = newspapers.toLoading()
        // Marker emitted when the catalog is empty; compared by identity below
        val defaultValue = arrayListOf<Newspaper>()
        // The outer subscribeOn runs this catalog check on the computation scheduler.
        subscription.add(Single.fromCallable { CatalogManager.get(service).isEmpty() }
            .flatMap {loadNewspapersForCatalog ->
                if (loadNewspapersForCatalog) Single.just(defaultValue)
                else {
                    // On error, retry(3) resubscribes to this lookup up to three more times before
                    // the error reaches the error callback.
                    SubscriptionService.isUnlimitedSubscription(service)
                        .flatMap { unlimited ->
                            if (unlimited) Single.just(emptyList())
                            else SubscriptionService.getNewspapersInSubscription(service)
                        }
                        .retry(3)
                        .subscribeOn(Schedulers.io())
                        .flatMap { subscriptions ->
                            if (subscriptions.isNotEmpty()) {
                                // The sort comes from the first configuration item of type
                                // Categories, and falls back to Rate when there is none or it has
                                // no sort.
                                val filter = NewspaperFilter(
                                    mode = NewspaperFilter.Mode.All,
                                    title = "",
                                    sort = PubHubConfiguration.pubHubConfiguration.items.
                                                        firstOrNull { it.type in listOf(Type.Categories) }
                                                        ?.sort?.toNewspaperFilterSortType()
                                                        ?: NewspaperFilter.SortType.Rate,
                                    cidList = subscriptions,
                                    services = Collections.singletonList(service)
                                )
                                // The provider's filtered result is re-sorted with the same sort
                                // type that the filter carries.
                                newspaperProvider.filterObs(filter).map {
                                    it.sortedNewspapers(filter.sort)
                                }
                            } else
                                Single.just(emptyList<Newspaper>())
                        }
                }
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                when {
                    // An identity check is used because an unlimited subscription also yields an
                    // empty list, but a different object, which must still be stored as Loaded.
                    list === defaultValue -> {
                        newspapers = prevNewspapers
                        completion(newspapers)
                    }
                    list == null -> {

                    }
                    else -> {
                        newspapers = newspapers.toLoaded(list)
                        completion(newspapers)
                    }
                }

                // This replay runs only in the success callback, and loadIfNeeded loads again only
                // if the state is Uninitialized, for example when an empty catalog restored it.
                if (hasDelayedLoadRequest) {
                    hasDelayedLoadRequest = false
                    loadIfNeeded(completion)
                }
            }, {
                // The error is stored with an empty message, and the delayed request flag stays
                // set.
                newspapers = newspapers.toError("", true)
                completion(newspapers)
            }))
    }

    /** Loads newspapers if not loaded yet; a request made while loading is deferred until it ends */
    fun loadIfNeeded(completion: (Resource<List<Newspaper>>) -> Unit): Resource<List<Newspaper>> {
        // Loaded and error states fall through, so no load starts and completion is not called.
        when {
            newspapers is Resource.Loading -> hasDelayedLoadRequest = true
            newspapers.isUninitialized() -> load(completion)
        }
        // After a started load this is the Loading state, because load sets it synchronously
        // before subscribing.
        return newspapers
    }
}
