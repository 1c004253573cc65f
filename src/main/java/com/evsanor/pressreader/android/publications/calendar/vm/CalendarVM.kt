/*
 * Exposes the issue dates for one cid by subscribing to the repository subject keyed by the
 * current service and that cid, and re-emitting each resource through dates with its data mapped
 * to IssueDateInfo. A ServiceAdded event, handled on the main thread, replaces that subscription
 * with one for the new service. clear stops both subscriptions.
 */
package com.evsanor.pressreader.android.publications.calendar.vm

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.repository.LatestIssuesRepository
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Date

class CalendarVM(
    val cid: String,
    val repository: LatestIssuesRepository,
) {

    /**
     * Kept apart from subscription so a service change can drop repository subscriptions without
     * cancelling this listener.
     */
    private val serviceChangedSubscription = CompositeDisposable()
    private val subscription = CompositeDisposable()

    private var service: Service? = ServiceLocator.getInstance().serviceManager.preferredService
    var dates: PublishSubject<Resource<List<IssueDateInfo>>> = PublishSubject.create()
    var selectedDate: Date? = null

    init {
        subscribeToRepository()
        serviceChangedSubscription.add(RxBus.getDefault().observerFor(ServiceAdded::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing first ensures dates no longer receives values for the previous
                    // service's key.
                    subscription.clear()

                    service = it.service
                    subscribeToRepository()
                })
    }

    private fun subscribeToRepository() {
        // With no service, nothing is subscribed until a ServiceAdded event supplies one.
        val service = service ?: return
        val key = service to cid
        subscription.add(repository.obtainLatestIssuesSubject(key)
                .map { resource ->
                    val issuesInfo = resource.data()?.map { IssueDateInfo(it) } ?: emptyList()
                    // A resource without data becomes an empty list.
                    resource.copyWith(issuesInfo)
                }
                .subscribe {
                    dates.onNext(it)
                })
    }

    fun clear() {
        serviceChangedSubscription.clear()
        subscription.clear()
    }

    /**
     * Returns false without calling the repository when no service is set.
     */
    fun loadMore(): Boolean {
        val service = service ?: return false
        val key = service to cid
        return repository.loadAllLatestIssues(key)
    }
}
