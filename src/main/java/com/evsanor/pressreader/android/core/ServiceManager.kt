/*
 * ServiceManager holds the app's Service records in memory, keyed by name. It loads them from the
 * database when constructed, and reads each one's server URL, opt-out and offline flags from the
 * "services" shared preferences. Callers look services up by id, name or URL, and ask it which
 * service is primary, preferred or current. put and remove change the map, refresh
 * servicesAsString and run side effects: profile and subscription calls, cache invalidation,
 * database deletion and ServiceAdded/ServiceRemoved events on RxBus. latestRemovedService carries
 * state from one remove to the next put.
 */
package com.evsanor.pressreader.android.core

import android.content.Context
import android.text.TextUtils

import com.evsanor.pressreader.android.core.autodelivery.repository.AutoDeliverySubscriptionRepository
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.core.events.ServiceAdded
import com.evsanor.pressreader.android.core.events.ServiceRemoved
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource
import com.evsanor.pressreader.android.core.trx.ServiceDbAdapter
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import com.evsanor.pressreader.android.utils.extensions.subscribeEmpty
import com.evsanor.pressreader.android.view.model.UserInfo

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class ServiceManager @Inject constructor(
    val context: Context,
    db: DatabaseHelper,
    private val generalInfo: GeneralInfo,
    private val appConfiguration: AppConfiguration,
    private val subscriptionsCacheDataSource: SubscriptionsCacheDataSource
) {
    /**
     * Keyed by Service.name, so a later row or put with the same name replaces the earlier entry;
     * HashMap iteration order is unspecified.
     */
    private val servicesMap = HashMap<String, Service>()
    /**
     * Names joined with the default ", " separator, e.g. "a, b"; only init, put and remove
     * reassign it.
     */
    var servicesAsString: String? = null
        private set

    /**
     * Set by remove and handed to the next ServiceAdded event, then reset to null, so each removed
     * service is reported with at most one add.
     */
    private var latestRemovedService: Service? = null

    /**
     * The map must be filled before servicesAsString is built from it.
     */
    init {
        loadFromDb(this.context, db, generalInfo)
        updateServicesAsString()
    }

    /**
     * A null cursor loads nothing; use closes the cursor even if a row throws, and column indexes
     * are resolved once before the loop.
     */
    private fun loadFromDb(context: Context, db: DatabaseHelper, gi: GeneralInfo) {
        ServiceDbAdapter.getServices(db.database)
            ?.use { cursor ->
                val idCol = cursor.getColumnIndex("id")
                val nameCol = cursor.getColumnIndex("name")
                val displayNameCol = cursor.getColumnIndex("display_name")
                val clientNameCol = cursor.getColumnIndex("client_name")
                val urlCol = cursor.getColumnIndex("url")
                val applicationUrlCol =
                    cursor.getColumnIndex("application_url")
                val userNameCol = cursor.getColumnIndex("user_name")
                val activationNumberCol =
                    cursor.getColumnIndex("activation_number")
                val activationTypeCol =
                    cursor.getColumnIndex("activation_type")
                val activationIdCol = cursor.getColumnIndex("activation_id")
                val onlineViewUrlCol =
                    cursor.getColumnIndex("online_view_url")
                val logonNameCol = cursor.getColumnIndex("logon_name")
                val fullNameCol = cursor.getColumnIndex("full_name")
                val photoUrlCol = cursor.getColumnIndex("photo_url")
                val accountNumberCol =
                    cursor.getColumnIndex("account_number")
                val userInfoCol = cursor.getColumnIndex("user_info")

                while (cursor.moveToNext()) {
                    val service = Service()
                    service.id = cursor.getLong(idCol)
                    service.name = cursor.getString(nameCol)
                    service.displayName = cursor.getString(displayNameCol)
                    service.clientName = cursor.getString(clientNameCol)
                    service.url = cursor.getString(urlCol)
                    service.applicationUrl = cursor.getString(applicationUrlCol)
                    service.userName = cursor.getString(userNameCol)
                    service.activationNumber = cursor.getString(activationNumberCol)
                    // Stored value 1 means RegisteredUser; any other value, such as 0 or 2, falls
                    // to DeviceAccount.
                    service.activationType =
                        if (cursor.getInt(activationTypeCol) == 1)
                            Service.ActivationTypes.RegisteredUser
                        else
                            Service.ActivationTypes.DeviceAccount
                    service.activationId = cursor.getString(activationIdCol)
                    service.onlineViewUrl = cursor.getString(onlineViewUrlCol)
                    // These three values are not columns; they come from preference keys built
                    // from the name, e.g. name "x" reads "x_url", "x_optout", "x_offline",
                    // defaulting to null and false.
                    service.serverUrl = context.getSharedPreferences("services", Context.MODE_PRIVATE)
                        .getString(service.name + "_url", null)
                    service.isOptOut = context.getSharedPreferences("services", Context.MODE_PRIVATE)
                        .getBoolean(service.name + "_optout", false)
                    service.isOffline = context.getSharedPreferences("services", Context.MODE_PRIVATE)
                        .getBoolean(service.name + "_offline", false)
                    service.logonName = cursor.getString(logonNameCol)
                    service.userFullName = cursor.getString(fullNameCol)
                    service.userInfo = UserInfo(cursor.getString(userInfoCol))
                    service.profilePhotoUrl = cursor.getString(photoUrlCol)
                    // If reading the account number throws, it is logged and the service gets -1
                    // instead.
                    try {
                        service.accountNumber = cursor.getLong(accountNumberCol)
                    } catch (e: Exception) {
                        Timber.e(e)
                        service.accountNumber = -1
                    }

                    // In smart edition every loaded service is primary; otherwise only the one
                    // whose name matches generalInfo.serviceName, ignoring case.
                    service.isPrimary =
                        appConfiguration.appMode.isSmartEdition
                                || gi.serviceName.equals(service.name, ignoreCase = true)
                    servicesMap[service.name] = service
                }
            }
    }

    fun clear() {
        servicesMap.clear()
    }

    private fun updateServicesAsString() {
        servicesAsString = services.joinToString { it.name }
    }

    /**
     * A null id returns null; otherwise a linear scan returns the first service with that id.
     */
    fun getById(id: Long?): Service? {
        id ?: return null

        return servicesMap.values.firstOrNull { id == it.id }
    }

    fun getByName(name: String?) = servicesMap[name]

    /**
     * The fallback can itself be null when the map is empty or no primary match exists.
     */
    fun getByNameOrDefault(name: String?) = getByName(name) ?: primaryService

    /**
     * Matches only the serverUrl read from preferences, exactly and case-sensitively; an empty or
     * unmatched url gives null.
     */
    fun getByUrl(url: String): Service? {
        if (TextUtils.isEmpty(url))
            return null
        return servicesMap.values.firstOrNull { url == it.serverUrl }
    }

    /**
     * Keeps the highest id, e.g. ids 3, 7, 5 give 7; equal ids keep the first met, and an empty
     * map gives null.
     */
    val lastService: Service?
        get() {
            var lastService: Service? = null
            for (service in services) {
                if (lastService == null || lastService.id < service.id)
                    lastService = service
            }
            return lastService
        }

    val offlineServices: List<Service>
        get() = services.filter { it.isOffline }

    /**
     * The first offline, not-opted-out service is used only while reachability reports offline
     * available; otherwise this falls back to the primary online service.
     */
    val preferredService: Service? get() {
        val service = services.find { !it.isOptOut && it.isOffline }

        return if (ServiceLocator.getInstance().serviceReachability.isOfflineAvailable() && service != null) {
            service
        } else {
            getPrimaryOnlineService()
        }
    }

    /** The service the user works with now: the preferred one. */
    val currentService: Service? get() = preferredService

    /**
     * Smart edition takes the map's first value, whose choice follows HashMap order; otherwise the
     * exact, case-sensitive name lookup can return null.
     */
    fun getPrimaryOnlineService() = when {
        servicesCount == 0 -> null
        appConfiguration.appMode.isSmartEdition -> servicesMap.values.first()
        else -> getByName(generalInfo.serviceName)
    }

    /**
     * Unlike getPrimaryOnlineService, this prefers an offline, not-opted-out service without
     * checking reachability.
     */
    val primaryService: Service? get() = when {
        servicesCount == 0 -> null
        appConfiguration.appMode.isSmartEdition -> servicesMap.values.first()
        else -> services.firstOrNull { !it.isOptOut && it.isOffline } ?: getByName(generalInfo.serviceName)
    }

    /**
     * Each read builds a new list, so callers can iterate it while put or remove changes the map.
     */
    val services: List<Service>
        get() = ArrayList(servicesMap.values)

    val servicesCount: Int
        get() = servicesMap.size

    /**
     * Compares the count and the id sums only: lists with ids 1, 4 and 2, 3 both have size 2 and
     * sum 5, so they count as equal.
     */
    fun equalServices(services: List<Service>?): Boolean {
        return services != null
                && this.services.size == services.size
                && getHash(this.services) == getHash(services)
    }

    /**
     * True when at least one registered-user service is not offline.
     */
    fun isAuthorized() = services.any { it.isRegisteredUser && !it.isOffline }

    fun isPrimaryAuthorized(): Boolean {
        val primaryService = this.primaryService
        return primaryService != null && primaryService.isRegisteredUser && !primaryService.isOffline
    }

    /**
     * Replaces any service with the same name. Blocks the calling thread for up to 60 seconds
     * while the profile loads. The subscription status call is not awaited.
     */
    fun put(service: Service) {
        servicesMap[service.name] = service
        updateServicesAsString()

        // Wait up to a minute for the current profile to load before continuing
        val latch = CountDownLatch(1)
        // onErrorComplete turns a failure into completion, so the latch is released on success and
        // on error alike.
        AccountManagmentService
                .getCurrentProfile(service)
                .ignoreElement()
                .onErrorComplete()
                .subscribe {
                    latch.countDown()
                }
        try {
            // A timeout or interruption does not stop put; the steps below still run.
            latch.await(60, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Timber.e(e)
        }

        SubscriptionService.getSubscriptionStatusAsync(service)
                .subscribeEmpty()

        subscriptionsCacheDataSource.invalidateCache(service)

        // The event carries the most recently removed service, which is then cleared.
        RxBus.getDefault().postEvent(ServiceAdded(service, latestRemovedService))
        latestRemovedService = null
    }

    /**
     * An unknown name still clears its preference keys, but no database delete, cache invalidation
     * or event follows.
     */
    fun remove(name: String, notify: Boolean) {
        val removedService = servicesMap[name]
        servicesMap.remove(name)
        updateServicesAsString()

        context.getSharedPreferences("services", Context.MODE_PRIVATE)
                .edit()
                .remove(name + "_url")
                .remove(name + "_optout")
                .apply()

        removedService?.let {
            ServiceDbAdapter.delete(it)
            AutoDeliverySubscriptionRepository.deleteByService(it)
            subscriptionsCacheDataSource.invalidateCache(it)

            latestRemovedService = it
            RxBus.getDefault().postEvent(ServiceRemoved(it, notify))
        }
    }

    companion object {

        @JvmStatic
        fun getHash(list: List<Service>): Long {
            return list.sumOf { it.id }
        }
    }


}
