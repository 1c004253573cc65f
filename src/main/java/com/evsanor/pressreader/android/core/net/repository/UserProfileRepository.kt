/*
 * Loads a Service's user profile from the server, maps the XML either into a profile object or
 * into a flat SparseArray, and writes changed account details back to the Service. Both profile
 * reads share one generic loader. It builds the request first because the request is also the
 * cache key, and serves a cached response when not forced. Otherwise it fetches, caches successful
 * responses and updates the Service from the XML. Credit card updates skip the cache and turn
 * failures into a status object instead of an error.
 */
package com.evsanor.pressreader.android.core.net.repository

import android.util.Pair
import android.util.SparseArray
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSocialProfile
import com.evsanor.pressreader.android.core.net.AccountManagmentService
import com.evsanor.pressreader.android.core.net.datasource.UserDataSource
import com.evsanor.pressreader.android.core.net.datasource.cache.DqResponseCache
import com.evsanor.pressreader.android.core.net.mapper.UserSocialProfileMapper
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUpdateAccountStatusCCMapper
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserProfileSparseArray
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToUserSocialProfileMapper
import com.evsanor.pressreader.android.core.trx.ServiceDbAdapter
import com.evsanor.pressreader.android.network.request.Error
import com.evsanor.pressreader.android.network.request.Success
import com.evsanor.pressreader.android.registration.AccountUpdateData
import com.evsanor.pressreader.android.utils.misc.Extensions
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserProfileRepository @Inject constructor(
        private val dqDataSource: UserDataSource,
        private val cacheDataSource: DqResponseCache,
        private val mapperToProfile: XmlNodeToUserSocialProfileMapper,
        private val mapperToSparseArray: XmlNodeToUserProfileSparseArray,
        private val mapperUpdateCCData: XmlNodeToUpdateAccountStatusCCMapper
) {

    fun getUserSocialProfile(
            service: Service,
            force: Boolean = true,
            additionalInfo: Boolean = false
    ): Single<UserSocialProfile> {
        return loadUserProfile(service, additionalInfo, force, mapperToProfile).doOnSuccess {
            // All three fields are copied and the database row rewritten only when at least one
            // differs, so an unchanged profile causes no write.
            if (service.userFullName != it.fullName || service.profilePhotoUrl != it.profilePhotoUrl ||
                    service.logonName != it.logonName) {
                service.logonName = it.logonName
                service.userFullName = it.fullName
                service.profilePhotoUrl = it.profilePhotoUrl

                ServiceDbAdapter.update(service)
            }
        }
    }

    fun getUserSocialProfileFlat(
            service: Service,
            force: Boolean = true,
            additionalInfo: Boolean = true
    ): Single<SparseArray<String>> {
        // Uses the same loader with the SparseArray mapper; additionalInfo defaults to true here,
        // and the Service name fields are not refreshed.
        return loadUserProfile(service, additionalInfo, force, mapperToSparseArray)
    }

    fun updateCreditCard(
            service: Service,
            updateData: AccountUpdateData,
            isForTrial: Boolean
    ): Single<AccountManagmentService.UpdateAccountStatus> {
        return dqDataSource.updateCreditCard(service, updateData, isForTrial)
                .map { dqResponse ->
                    when (val response = dqResponse.response) {
                        is Success -> mapperUpdateCCData.map(response.xml)
                        else -> {
                            // The Single still succeeds on failure, so callers must check
                            // errorCodes to detect it.
                            val exception = (response as Error).exception
                            // Failures are reported as error code 606 with the exception message
                            AccountManagmentService.UpdateAccountStatus().apply {
                                errorCodes = listOf(Pair(606, exception.message))
                            }
                        }
                    }
                }
    }

    private fun <T> loadUserProfile(service: Service, additionalInfo: Boolean, force: Boolean, mapper: UserSocialProfileMapper<T>): Single<T> {
        val request = dqDataSource.buildGetUserSocialProfileRequest(service, additionalInfo)
        if (!force) {
            // Only Success responses are stored below, because errors throw before caching, so
            // this cast holds. A cache hit skips the Service updates done on the network path.
            cacheDataSource.get(request)?.also {
                return Single.fromCallable { mapper.map((it.response as Success).xml) }
            }
        }
        return dqDataSource.getUserSocialProfile(request)
                .map {
                    // An error response throws here, so nothing below runs and nothing is cached;
                    // the cache expiry is the current time plus 3,600,000 ms.
                    when (val r = it.response) {
                        is Success -> r
                        else -> throw (r as Error).exception
                    }.also { response ->
                        // Keep the response cached for one hour
                        cacheDataSource.cache(request, it, Date().time + 60 * 60 * 1000L)
                        val xml = response.xml
                        // The phone flag is true only for the exact attribute value "1". These two
                        // fields change only on the in-memory Service, because the update below
                        // runs only for a new account number.
                        with(xml.getChild("account-status")) {
                            service.showPrintSubscriberPhone = attributes["show-print-subscriber-phone"] == "1"
                            service.printSubscriberPhoneName = attributes["print-subscriber-phone-name"] as String?
                        }
                        // When tryParse yields a number that differs from the stored one, it is
                        // saved and the record persisted; a null result leaves the Service
                        // unchanged.
                        Extensions.tryParse(xml.getChild("account-number").value, 0L)?.also { accNumber ->
                            if (service.accountNumber != accNumber) {
                                service.accountNumber = accNumber
                                ServiceDbAdapter.update(service)
                            }
                        }
                    }.run { mapper.map(this.xml) }
                }
                .observeOn(Schedulers.io())
    }
}
