/*
 * Caches one subscriptions Single per service in a thread-safe map keyed by account number, so
 * services sharing an account number share an entry. The Single is stored as given and not
 * subscribed to here.
 */
package com.evsanor.pressreader.android.core.net.datasource.cache

import com.evsanor.pressreader.android.core.Service

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

import com.evsanor.pressreader.android.registration.Subscription
import io.reactivex.Single

@Singleton
class SubscriptionsCacheDataSource @Inject constructor() {
    private val subscriptionsList = ConcurrentHashMap<Long, Single<List<Subscription>>>()

    fun cacheValue(service: Service, result: Single<List<Subscription>>) {
        // Replaces any Single already stored for this account number.
        subscriptionsList[getServiceId(service)] = result
    }

    fun getCachedValue(service: Service): Single<List<Subscription>>? {
        return subscriptionsList[getServiceId(service)]
    }

    fun getServiceId(service: Service): Long = service.accountNumber

    fun invalidateCache(service: Service) {
        subscriptionsList.remove(getServiceId(service))
    }

}
