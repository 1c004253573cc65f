/*
 * Keeps one BehaviorSubject per Service that holds the loading state of that service's
 * subscription status, so observers get the latest Resource and every later update. Entries are
 * created on demand and filled through SubscriptionService. RxBus events keep them in step: added
 * or removed services prune the map against ServiceManager, loaded events push a status, and
 * change events force a reload. Bus events and load results are handled on the Android main
 * thread.
 */
package com.evsanor.pressreader.android.core.repository

import android.content.Context

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.events.SubscriptionChangedEvent
import com.evsanor.pressreader.android.core.events.TrialEligibilityStatusChangedEvent
import com.evsanor.pressreader.android.core.events.UserSubscriptionLoadedEvent
import com.evsanor.pressreader.android.core.isNotLoadedAndNotLoading
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.extenstions.toError
import com.evsanor.pressreader.android.rx.RxBus

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.subjects.BehaviorSubject

@Singleton
class SubscriptionRepository @Inject constructor(val context: Context, val serviceManager: ServiceManager) {

    /**
     * Holds the RxBus listeners registered in init together with each in-flight status request.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * A key being present means the service is still tracked, which loadSubscription checks before
     * it publishes a result.
     */
    private val map: MutableMap<Service, BehaviorSubject<Resource<UserSubscriptionStatus>>> = HashMap()

    init {
        subscriptions.add(
                RxBus.getDefault().observerFor(ServiceAdded::class.java)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe {
                            // Pruning runs first so the map matches ServiceManager before the new
                            // service gets an entry.
                            clearStale()
                            loadSubscriptionIfNeeded(it.service)
                        }
        )
        subscriptions.add(
                RxBus.getDefault().observerFor(ServiceRemoved::class.java)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe {
                            clearStale()
                        }
        )
        subscriptions.add(
                RxBus.getDefault().observerFor(UserSubscriptionLoadedEvent::class.java)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe {
                            // Uses subscriptionSubject rather than obtainSubscription, so a status
                            // for a service without an entry is ignored and no entry is created.
                            subscriptionSubject(it.service)?.onNext(Resource.Loaded(it.status))
                        }
        )
        subscriptions.add(
                RxBus.getDefault().observerFor(SubscriptionChangedEvent::class.java)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe {
                            // Reset so that the subscription gets loaded again
                            obtainSubscription(it.service).onNext(Resource.Uninitialized())
                            // The value is back at Uninitialized, so the check in
                            // loadSubscriptionIfNeeded lets a new request start even while an
                            // older one runs.
                            loadSubscriptionIfNeeded(it.service)
                        }
        )
    }

    /**
     * Loading is published before the request, so callers of loadSubscriptionIfNeeded during the
     * request do not start a second one.
     */
    private fun loadSubscription(service: Service, subscription: BehaviorSubject<Resource<UserSubscriptionStatus>>) {
        subscription.onNext(Resource.Loading())
        subscriptions.add(
                SubscriptionService.getSubscriptionStatusAsyncObs(service)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            // Results for services removed in the meantime are dropped
                            if (map.containsKey(service)) {
                                subscription.onNext(
                                        Resource.Loaded(it)
                                )
                                // Only a successful load posts the trial eligibility event; an
                                // error posts nothing.
                                RxBus.getDefault().postEvent(TrialEligibilityStatusChangedEvent())
                            }
                        }) {
                            if (map.containsKey(service)) {
                                // toError turns the failure into an error Resource, so observers
                                // do not stay at Loading.
                                subscription.onNext(it.toError(context))
                            }
                        }

        )
    }

    /**
     * Map entries are left in place; entries whose load was cancelled are reset so they load again.
     */
    fun clear() {
        // Disposes every tracked subscription, which includes the pending status requests, so
        // their results never arrive.
        subscriptions.clear()
        for (subject in map.values) {
            if (subject.value is Resource.Loading) {
                subject.onNext(Resource.Uninitialized())
            }
        }
    }

    fun clearStale() {
        val services = serviceManager.services
        val iterator = map.entries.iterator()
        while (iterator.hasNext()) {
            // Keeps only services ServiceManager still lists; with services A and B and entries A,
            // B and C, only C is dropped, and its subject is not completed.
            if (!services.contains(iterator.next().key))
                iterator.remove()
        }
    }
    fun initialize() {
        val primaryService = serviceManager.primaryService
        // Does nothing without a primary service; a status already carried by the service is
        // published as Loaded without a request.
        primaryService?.let { primary ->
            val subscriptionStatus = primary.subscriptionStatus
            if (subscriptionStatus != null) {
                obtainSubscription(primary).onNext(Resource.Loaded(subscriptionStatus))
            } else {
                loadSubscriptionIfNeeded(primary)
            }
        }
    }

    /**
     * Returns the entry in every case and starts a request only when the current value passes
     * isNotLoadedAndNotLoading.
     */
    fun loadSubscriptionIfNeeded(service: Service): BehaviorSubject<Resource<UserSubscriptionStatus>> {
        val subscription = obtainSubscription(service)
        if (subscription.value.isNotLoadedAndNotLoading()) {
            loadSubscription(service, subscription)
        }
        return subscription
    }

    /**
     * A new entry starts at Uninitialized, so a new subscriber gets a value at once; an equal
     * service returns the same subject.
     */
    fun obtainSubscription(service: Service): BehaviorSubject<Resource<UserSubscriptionStatus>> {
        var subscription = subscriptionSubject(service)

        if (subscription == null) {
            subscription = BehaviorSubject.createDefault(Resource.Uninitialized())
            map[service] = subscription
        }

        return subscription
    }

    /**
     * A lookup only: returns null for a null service or one without an entry, and creates nothing.
     */
    fun subscription(service : Service?): Resource<UserSubscriptionStatus>? {
        return service?.let { subscriptionSubject(it)?.value }
    }

    fun subscriptionSubject(service : Service): BehaviorSubject<Resource<UserSubscriptionStatus>>? {
        return map[service]
    }
}
