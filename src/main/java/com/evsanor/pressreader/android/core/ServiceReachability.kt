/*
 * Tracks which of the managed services can be reached now and publishes each change to listeners
 * on the Android main thread. Each probe pass runs on the executor. The first pass fills the
 * shared serviceList from the service manager. A pass groups services by server URL, probes one
 * service per server and compares hashes; if the hash changed, it replaces serviceList and emits a
 * copy. Bus events, network changes while someone listens, check() and force() all queue a new
 * pass through start(). Copies and changes of serviceList are made under a lock on the list
 * itself, because bus threads, the executor and callers all touch it.
 */
package com.evsanor.pressreader.android.core

import io.reactivex.functions.Consumer
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.net.BaseUrlService
import com.evsanor.pressreader.android.core.net.HttpRequestHelper
import com.evsanor.pressreader.android.core.net.ReachabilityService
import com.evsanor.pressreader.android.core.trx.ServiceDbAdapter
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers

@Singleton
class ServiceReachability @Inject constructor(private val reachabilityService: ReachabilityService, private val serviceManager: ServiceManager) {

    /**
     * Result of the last probe with a null target in checkPressReader; pressReaderOnline uses it
     * only when the manager has no services.
     */
    private var pressReaderServiceOnline: Boolean = false
    /**
     * Time of that probe; resetting it to zero makes the next checkPressReader probe regardless of
     * CHECK_INTERVAL.
     */
    private var pressReaderServiceOnlineTime: Long = 0

    /**
     * Start time of the latest pass; zero means no pass has run, so that pass seeds serviceList
     * from all managed services, and check() measures LAST_CHECK from it.
     */
    private var lastTimeChecked: Long = 0L

    private val executor = ThreadPool("ServiceReachability", 1, 1)

    /**
     * A PublishSubject does not replay, so a new listener receives only changes emitted after it
     * subscribes.
     */
    private val observable = PublishSubject.create<List<Service>>()

    /**
     * A network change queues a pass only while at least one listener is subscribed.
     */
    private val networkReceiver = NetworkConnectionManager.subscribe {
        if (observable.hasObservers()) {
            start()
        }
    }

    private val serviceList = mutableListOf<Service>()

    /**
     * An added service goes into the list and is announced at once, before any probe confirms it.
     */
    private val serviceAddedDisposable = RxBus.getDefault()
        .observerFor(ServiceAdded::class.java)
        .observeOn(Schedulers.io())
        .subscribe { serviceAdded: ServiceAdded -> addOnlineService(serviceAdded.service) }

    /**
     * Removal events without isNotify are ignored here.
     */
    private val serviceRemovedDisposable =
            RxBus.getDefault()
                    .observerFor(ServiceRemoved::class.java)
                    .filter { serviceRemoved -> serviceRemoved.isNotify }
                    .observeOn(Schedulers.io())
                    .subscribe { serviceRemoved -> removeService(serviceRemoved.service) }

    interface Listener : Consumer<List<Service>>

    /**
     * Queues a first pass as soon as the singleton is built, unless ServiceLocator has no instance
     * yet.
     */
    init {
        start()
    }

    /**
     * The services online now, as getOnlineServices() gives them.
     */
    val onlineServices: MutableList<Service>
        @JvmName("onlineServices") get() = getOnlineServices()

    @JvmOverloads
    fun getOnlineServices(offlineIsPrimary: Boolean = false, forceCheckIfEmpty: Boolean = false): MutableList<Service> {
        val result = synchronized(serviceList, { ArrayList(serviceList) })
        val list = serviceManager.services
        var removed = false
        var containsOffline = false
        var i = 0
        // The index advances only when nothing was removed, so the element that moves into slot i
        // is still examined.
        while (i < result.size) {
            val service = result[i]
            if (!list.contains(service)) {
                result.removeAt(i)
                removed = true
            } else {
                containsOffline = containsOffline || service.isOffline
                i++
            }
        }

        when {
            // Neither branch waits for the pass, so the returned list reflects the state before
            // it; a stale entry only calls check(), which runs a pass if the last one is older
            // than LAST_CHECK.
            forceCheckIfEmpty && serviceList.isEmpty() -> start()
            removed -> check()
        }
        // The filter runs only if an offline service survived, so this step cannot empty the
        // result.
        if (offlineIsPrimary && containsOffline && !result.isEmpty()) {
            var i = 0
            while (i < result.size) {
                if (!result[i].isOffline) {
                    result.removeAt(i)
                } else {
                    i++
                }
            }
        }
        return result
    }

    /**
     * Invalid services are dropped, and a server gets a group only once a valid service is added
     * to it, in insertion order.
     */
    private fun addMapping(onlineList: MutableMap<String, MutableList<Service>>, serverUrl: String, service: Service) {
        if (service.isValid) {
            if (!onlineList.containsKey(serverUrl)) {
                onlineList[serverUrl] = LinkedList<Service>()
            }
            val serviceLinkedList = onlineList[serverUrl]
            serviceLinkedList?.add(service)
        }
    }

    /**
     * Listeners are notified only for a new entry, but a pass is queued even for a null or
     * duplicate service.
     */
    private fun addOnlineService(service: Service?) {
        if (service != null) {
            var notify = false
            synchronized(serviceList, {
                if (!serviceList.contains(service)) {
                    serviceList.add(service)
                    notify = true
                }
            })
            if (notify) {
                notifyChanged()
            }
        }
        start()
    }


    // Only the first service of each server is probed; a recent successful probe still counts unless the check is forced.
    private fun checkCollection(timeout: Int, onlineServiceList: MutableList<Service>, serviceList: Map<String, MutableList<Service>>, forceCheck: Boolean) {
        // Example: the base probe fails but its reachableTime was two minutes ago; unforced, the
        // whole group counts as online, forced it is dropped. Math.abs also accepts a
        // reachableTime up to five minutes ahead.
        val listOfServices = serviceList.values
        for (serviceList in listOfServices) {
            // Index 0 exists because addMapping creates a group only while adding a service to it.
            val base = serviceList[0]
            val serverReachable = reachabilityService.isServerReachable(base, timeout)
            if (!forceCheck) {
                if (serverReachable || Math.abs(base.reachableTime - System.currentTimeMillis()) <= CHECK_INTERVAL) {
                    onlineServiceList.addAll(serviceList)
                }
            } else if (serverReachable) {
                onlineServiceList.addAll(serviceList)
            }
        }
    }

    private fun getReachableServices(timeout: Int, forceCheck: Boolean): MutableList<Service> {
        val onlineServiceList = mutableListOf<Service>()

        // Without a network no probe is made and the pass sees an empty result.
        if (!NetworkConnectionManager.isNetworkAvailable()) {
            return onlineServiceList
        }
        val list = serviceManager.services
        val regularServices = HashMap<String, MutableList<Service>>()
        val offLineForbiddenServices = HashMap<String, MutableList<Service>>()
        val offLineAllowedServices = HashMap<String, MutableList<Service>>()
        var i = 0

        while (i < list.size) {
            val service: Service = list[i]
            val serverUrl: String = HttpRequestHelper.getServerUrl(service)
            if (!service.isOffline) {
                addMapping(onlineList = regularServices, serverUrl = serverUrl, service = service)
            } else if (service.isOptOut) {
                addMapping(onlineList = offLineForbiddenServices, serverUrl = serverUrl, service = service)
            } else {
                addMapping(onlineList = offLineAllowedServices, serverUrl = serverUrl, service = service)
            }
            i++
        }
        // Offline services come first, then regular ones, then opted-out offline ones.
        checkCollection(timeout = timeout, onlineServiceList = onlineServiceList, serviceList = offLineAllowedServices, forceCheck = forceCheck)
        // A tier is probed only if every earlier tier yielded nothing, so the result holds
        // services of one tier; if one offline-allowed server answers, regular servers are not
        // probed at all.
        if (onlineServiceList.isEmpty()) {
            checkCollection(timeout, onlineServiceList, regularServices, forceCheck)
        }
        if (onlineServiceList.isEmpty()) {
            checkCollection(timeout, onlineServiceList, offLineForbiddenServices, forceCheck)
        }

        return onlineServiceList
    }

    /**
     * A throwable raised while emitting is logged, so it does not reach the thread that changed
     * the list.
     */
    private fun notifyChanged() {
        try {
            // Emits a copy of the shared list, taken and emitted under its lock.
            synchronized(serviceList, { observable.onNext(ArrayList(serviceList)) })
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    private fun removeService(service: Service?) {
        if (service != null) {
            // Only an actual removal notifies listeners, and a pass is queued either way for a
            // non-null service.
            val notify = synchronized(serviceList, { serviceList.remove(service) })
            if (notify)
                notifyChanged()
            start()
        }
    }

    /**
     * Does nothing while ServiceLocator has no instance; otherwise the pass is queued on the
     * executor.
     */
    private fun start(forceCheck: Boolean = false) {
        if (ServiceLocator.getInstance() == null)
            return
        executor.execute(object : ThreadPool.TagedRunnable("ServiceReachable") {
            override fun run() {
                if (lastTimeChecked == 0L) {
                    synchronized(serviceList, { serviceList.addAll(serviceManager.services) })
                }
                lastTimeChecked = System.currentTimeMillis()
                // Equal hashes of the current list and the probed result mean no replacement and
                // no emission.
                var hash: Long = 0
                synchronized(serviceList, { hash = ServiceManager.getHash(serviceList) })
                // Clearing the time makes the checkPressReader call at the end of this pass probe.
                if (forceCheck) {
                    pressReaderServiceOnlineTime = 0L
                }
                val reachableHash: Long
                val onlineServices = getReachableServices(TIMEOUT, forceCheck)
                reachableHash = ServiceManager.getHash(onlineServices)
                Timber.tag("ServiceReachability").d("reachable: $onlineServices")
                // On a change, checkPressReader(true) probes immediately and sets the time, so the
                // later checkPressReader(false) in the same pass is skipped unless the probe took
                // over CHECK_INTERVAL.
                if (hash != reachableHash) {
                    synchronized(serviceList, {
                        serviceList.clear()
                        serviceList.addAll(onlineServices)
                    })
                    notifyChanged()
                    Timber.tag("ServiceReachability").d("reachable notifyChanged")
                    checkPressReader(true)
                }
                // Fills a missing onlineViewUrl for reachable offline services and saves it; a
                // failure is logged and the loop goes on with the next service.
                for (service in onlineServices) {
                    if (service.isOffline && android.text.TextUtils.isEmpty(service.onlineViewUrl)) {
                        try {
                            service.onlineViewUrl = BaseUrlService.getOnlineViewUrl(service)
                            ServiceDbAdapter.update(service)
                        } catch (e: Throwable) {
                            Timber.e(e)
                        }
                    }
                }
                checkPressReader(false)
            }

            private fun checkPressReader(force: Boolean) {
                // The time is set before probing, so a slow or failing probe still counts as this
                // interval's check; with no network the flag becomes false without a probe.
                if (force || Math.abs(System.currentTimeMillis() - pressReaderServiceOnlineTime) > CHECK_INTERVAL) {
                    pressReaderServiceOnlineTime = System.currentTimeMillis()
                    var aPressReader: Boolean = false
                    if (NetworkConnectionManager.isNetworkAvailable()) {
                        aPressReader = reachabilityService.isServerReachable(null, 10000)
                    }
                    pressReaderServiceOnline = aPressReader
                }
            }
        })
    }

    fun check() {
        // Example: a pass started four minutes ago gives nothing, six minutes ago queues a new
        // pass.
        if (Math.abs(System.currentTimeMillis() - lastTimeChecked) > LAST_CHECK) {
            start()
        }
    }

    fun force() {
        // The cleared time together with forceCheck makes the pass ignore recent reachableTime
        // values and re-probe the null target.
        pressReaderServiceOnlineTime = 0L
        start(true)
    }

    fun getPreferredOnlineService(preferredServices: Service?): Service? {
        // A non-null argument is returned unchanged; otherwise a reachable offline service wins,
        // then the primary if online, then the last service if online, then the first online one.
        var service = preferredServices
        if (service == null) {
            val onlineServices = getOnlineServices(true)
            if (isOfflineAvailable()) {
                for (serviceOnline in onlineServices) {
                    if (serviceOnline.isOffline) {
                        return serviceOnline
                    }
                }
            }
            service = serviceManager.primaryService
            val lastService = serviceManager.lastService
            if (!onlineServices.isEmpty()) {
                service = if (onlineServices.contains(service)) service
                else if (!onlineServices.contains(lastService)) onlineServices.elementAt(0)
                else lastService
            } else {
                // With nothing online the primary is returned, or the last service if there is no
                // primary.
                service = service ?: lastService
            }

        }
        return service
    }

    fun isOfflineAvailable(): Boolean {
        for (service in serviceManager.services) {
            // Only services of the current reachable list count, and opted-out offline ones are
            // skipped.
            if (service.isOffline && !service.isOptOut && isReachable(service)) {
                return true
            }
        }
        return false
    }

    /**
     * Requires network, a non-empty online list, no usable offline service and a valid primary
     * service.
     */
    val isOnlineServicesEnabled: Boolean get() = NetworkConnectionManager.isNetworkAvailable() && !getOnlineServices().isEmpty()
            && !isOfflineAvailable() && serviceManager.primaryService != null && serviceManager.primaryService?.isValid ?: false

    fun isReachable(service: Service?): Boolean {
        var result = false
        synchronized(serviceList, {
            result = !serviceList.isEmpty() && serviceList.contains(service)
        })
        return result
    }

    fun listen(listener: Listener): Disposable {
        // Locking on the subject keeps the hasObservers test and the subscription together, so the
        // first listener always triggers check().
        synchronized(observable, {
            if (!observable.hasObservers()) {
                check()
            }
            return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(listener)
        })
    }

    /**
     * Same as listen, but for a Consumer of any type.
     */
    fun listenWithConsumer(consumer: Consumer<Any>): Disposable {
        synchronized(observable, {
            if (!observable.hasObservers()) {
                check()
            }
            return observable.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)
        })
    }

    /**
     * With online services, the answer is whether the first one is not offline; otherwise the
     * primary's reachability, or the last null-target probe when no services exist.
     */
    fun pressReaderOnline(): Boolean {
        if (!NetworkConnectionManager.isNetworkAvailable()) return false
        val list = getOnlineServices()
        return if (!list.isEmpty())
            !(list.iterator().next()?.isOffline ?: false)
        else if (!serviceManager.services.isEmpty())
            isReachable(serviceManager.primaryService)
        else pressReaderServiceOnline
    }

    fun shutdown() {
        networkReceiver.dispose()
        serviceAddedDisposable.dispose()
        serviceRemovedDisposable.dispose()
        executor.shutdown()
    }

    /**
     * Sorts in place and returns the same list; sortWith is stable, and online services sort after
     * the others. Example: [A online, B not] with online primary P becomes [A, B, P], then [B, A,
     * P], then [P, B, A].
     */
    fun sortServices(list: MutableList<Service>, primaryService: Service?): MutableList<Service> {
        val onlineServices = getOnlineServices()
        if (primaryService != null && !list.contains(primaryService)) {
            list.add(primaryService)
        }
        list.sortWith(Comparator<Service> { lhs, rhs ->
            val lOnline = onlineServices.contains(lhs)
            val rOnline = onlineServices.contains(rhs)
            if (lOnline == rOnline) {
                0
            } else if (lOnline) {
                1
            } else {
                -1
            }
        })
        if (primaryService != null && onlineServices.contains(primaryService)) {
            list.remove(primaryService)
            list.add(0, primaryService)
        }
        return list
    }

    companion object {

        /**
         * Milliseconds (five minutes) that check() waits since the last pass start.
         */
        private const val LAST_CHECK = 300000L

        /**
         * Per-probe timeout in milliseconds for the service passes.
         */
        private const val TIMEOUT = 3000

        /**
         * Five minutes in milliseconds, shared by the recent-reachability grace and the
         * null-target probe interval.
         */
        private const val CHECK_INTERVAL = (1000 * 60 * 5).toLong()
    }


}
