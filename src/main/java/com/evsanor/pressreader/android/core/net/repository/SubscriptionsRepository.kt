/*
 * Provides subscription offers as RxJava Singles. When direct payment is enabled they are fetched
 * from the server and parsed from XML; otherwise the list is empty. Trial offers reuse the same
 * fetch, with an eligibility check that decides whether a promo code is sent. The resulting Single
 * is kept in a per-service cache so that later non-forced calls replay it.
 */
package com.evsanor.pressreader.android.core.net.repository

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.net.TrialEligibilityService
import com.evsanor.pressreader.android.core.net.datasource.SubscriptionsDataSource
import com.evsanor.pressreader.android.core.net.datasource.cache.SubscriptionsCacheDataSource
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToSubscriptionListMapper
import com.evsanor.pressreader.android.network.request.Error
import com.evsanor.pressreader.android.network.request.Success
import com.evsanor.pressreader.android.registration.Subscription
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubscriptionsRepository @Inject constructor(
    private val dqDataSource: SubscriptionsDataSource,
    private val cacheDataSource: SubscriptionsCacheDataSource,
    private val trialEligibilityService: TrialEligibilityService,
    private val mapper: XmlNodeToSubscriptionListMapper,
    private val appConfiguration: AppConfiguration
) {

    fun getSubscriptionList(
        service: Service,
        promoCode: String? = null
    ): Single<List<Subscription>> {
        return if (appConfiguration.features.enableDirectPayment) {
            dqDataSource.getSubscriptionList(service, promoCode)
                .map {
                    // A Success response is parsed into subscriptions; any other response is
                    // treated as Error, and its exception fails the Single.
                    when (val response = it.response) {
                        is Success -> mapper.map(response.xml)
                        else -> throw (response as Error).exception
                    }
                }
                .observeOn(Schedulers.io())
        } else {
            // With direct payment off, no request is made, so callers get an empty list rather
            // than an error.
            Single.just<List<Subscription>>(emptyList())
        }
    }

    fun getTrialSubscriptionList(
        service: Service,
        forceUpdate: Boolean = true
    ): Single<List<Subscription>> {
        val cachedValue = cacheDataSource.getCachedValue(service)
        // The cache is read only when forceUpdate is false; with the default of true, a new Single
        // is built and replaces the cached one.
        if (cachedValue != null && !forceUpdate) {
            return cachedValue
        }
        return when {
            appConfiguration.appMode.isSmartEdition -> getSubscriptionList(service)
            else -> {
                // An ineligible response sends a null promo code. An error drops the cached entry,
                // and cache() runs the eligibility call and fetch once, replaying the result to
                // every later subscriber.
                trialEligibilityService.eligible(service)
                    .flatMap { response ->
                        getSubscriptionList(service, response.promoCode.takeIf { response.eligible })
                    }
                    .doOnError { cacheDataSource.invalidateCache(service) }
                    .cache()
            }
        }.also { list ->
            cacheDataSource.cacheValue(service, list)
        }
    }
}
