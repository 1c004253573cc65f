/*
 * Builds the single PaymentData a payment screen needs from subscription status, trial
 * eligibility, store product details, the user's social profile, trial subscriptions and a
 * thumbnail URL. requestAllData first zips subscription status and trial eligibility into a
 * PremiumProductInfo and may append the user's premium product to the response's product list. It
 * then hands off to one of two private mappers, chosen by content type, and each mapper zips six
 * Singles into the result. Both mappers also write store details into the passed response and
 * update thumbnailUrl as side effects. The billing connection is opened in init when Google Play
 * is enabled, and clear ends it.
 */
package com.evsanor.pressreader.android.paymentflow

import com.android.billingclient.api.ProductDetails

import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.catalog.bundles.BundleRepository
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.core.domain.model.PremiumProductInfo
import com.evsanor.pressreader.android.core.net.ClientConfigService
import com.evsanor.pressreader.android.core.net.SubscriptionService
import com.evsanor.pressreader.android.core.net.TrialEligibilityService
import com.evsanor.pressreader.android.core.net.repository.SubscriptionsRepository
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository
import com.evsanor.pressreader.android.iap.BillingServiceFacade
import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.registration.Subscription
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import com.evsanor.pressreader.android.utils.misc.Extensions

import io.reactivex.Single

import javax.inject.Inject

class PaymentDataDelegate @Inject constructor(
    private val bundleRepository: BundleRepository,
    private val subscriptionRepository: SubscriptionsRepository,
    private val trialEligibilityService: TrialEligibilityService,
    private val billingService: BillingServiceFacade,
    private val appConfiguration: AppConfiguration,
    private val userProfileRepository: UserProfileRepository,
    private val userSettings: UserSettings
) {

    /**
     * Holds the URL from the most recent successful mapping; it is the empty string until one
     * completes, and each later success overwrites it.
     */
    lateinit var thumbnailUrl: String
        private set

    init {

        // clear checks the same flag, so the connection is only ended when it was started here.
        if (appConfiguration.features.isGooglePlayEnabled) {
            billingService.startConnection()
        }

        thumbnailUrl = ""
    }

    /**
     * Used for the Landing content type. Unlike mapUserSubscription, it loads no bundle issues,
     * and it also fetches store details for selectedProductId. The first of those details, or null
     * when nothing was selected or returned, becomes the last PaymentData argument.
     */
    private fun mapSingleSubscription(
        source: Single<PremiumProductInfo>,
        subscriptions: Single<List<Subscription>>,
        service: Service,
        getIssuesResponse: GetIssuesResponse,
        selectedProductId: String?
    ): Single<PaymentData> {
        return source.flatMap { userSubscription ->

            val userSubscriptionSingle = Single.just(userSubscription)

            // With Play disabled an empty map stands in, so the zip below still receives all six
            // values.
            val skuDetailsSingle = if (appConfiguration.features.isGooglePlayEnabled) {
                requestSkuInfo(getIssuesResponse.iapProductSkus)
            } else {
                Single.just<Map<String, ProductDetails>>(
                    emptyMap()
                )
            }

            // A null selectedProductId skips the store request entirely and yields an empty map,
            // so t6.values.firstOrNull() gives null.
            val selectedSkuSingle = selectedProductId?.let {
                requestSkuInfo(listOf(it))
            } ?: Single.just<Map<String, ProductDetails>>(
                emptyMap()
            )

            val subscriptionSingle = Extensions.asyncIo(subscriptions)
            val userSocialProfileSingle = userProfileRepository.getUserSocialProfileFlat(service)
            val thumbnailUrlSingle = ClientConfigService.getThumbnailUrl(service)

            // The zip emits only when all six sources succeed; if any fails, the whole result
            // fails and the lambda never runs, leaving thumbnailUrl and iapData untouched.
            Single.zip(
                subscriptionSingle,
                userSocialProfileSingle,
                skuDetailsSingle,
                userSubscriptionSingle,
                thumbnailUrlSingle,
                selectedSkuSingle
            ) { t1, t2, t3, t4, t5, t6 ->
                thumbnailUrl = t5
                // Mutates the caller's response object, so anyone holding getIssuesResponse sees
                // the store details after success.
                getIssuesResponse.iapData = t3
                PaymentData(t1, t2, getIssuesResponse, t4, t6.values.firstOrNull())
            }
        }
    }

    /**
     * Used for every content type other than Landing; it additionally loads each product's bundle
     * so that issues can be attached to the products.
     */
    private fun mapUserSubscription(
        source: Single<PremiumProductInfo>,
        subscriptions: Single<List<Subscription>>,
        service: Service,
        getIssuesResponse: GetIssuesResponse,
    ): Single<PaymentData> {
        return source.flatMap { userSubscription ->

            val userSubscriptionSingle = Single.just(userSubscription)

            val skuDetailsSingle = if (appConfiguration.features.isGooglePlayEnabled) {
                requestSkuInfo(getIssuesResponse.iapProductSkus)
            } else {
                Single.just<Map<String, ProductDetails>>(
                    emptyMap()
                )
            }

            // One id per product in iapProducts order, read after requestAllData may have appended
            // the premium product; duplicate ids are passed through as they are.
            val bundleIds = getIssuesResponse.iapProducts.map { it.internalBundleId }

            val subscriptionSingle = Extensions.asyncIo(subscriptions)
            val userSocialProfileSingle = userProfileRepository.getUserSocialProfileFlat(service)
            val bundlesWithIssuesSingle = bundleRepository.getBundlesWithIssues(service, bundleIds)

            val thumbnailUrlSingle = ClientConfigService.getThumbnailUrl(service)

            Single.zip(
                subscriptionSingle,
                userSocialProfileSingle,
                skuDetailsSingle,
                userSubscriptionSingle,
                bundlesWithIssuesSingle,
                thumbnailUrlSingle
            ) { t1, t2, t3, t4, t5, t6 ->

                getIssuesResponse.iapProducts.forEach {
                    // A product whose bundle id matches no returned bundle gets nulls for both
                    // issues and the all-cids flag.
                    val bundle = t5.find { b -> b.id == it.internalBundleId }
                    it.setIssuesWithOrder(bundle?.newspapers, bundle?.hasAllCids())
                }

                thumbnailUrl = t6
                getIssuesResponse.iapData = t3
                PaymentData(t1, t2, getIssuesResponse, t4)
            }
        }
    }

    fun clear() {
        if (appConfiguration.features.isGooglePlayEnabled) {
            billingService.endConnection()
        }
    }

    /**
     * The returned Single is cold, so no request completes until it is subscribed. The content
     * type alone decides which mapper builds the result, and selectedProductId is used only for
     * Landing.
     */
    fun requestAllData(getIssuesResponse: GetIssuesResponse, selectedProductId: String? = null, paymentContentType: PaymentContentType): Single<PaymentData> {

        val service = getIssuesResponse.service
        val subscriptions = subscriptionRepository.getTrialSubscriptionList(service, true)
        val hasIssue = getIssuesResponse.responseInfo.containsKey("issue-title")
        val subscriptionStatusSingle = SubscriptionService.getSubscriptionStatusAsyncObs(service)
        val trialEligibilityObs = trialEligibilityService.eligible(service)

        // blockingGet holds whichever thread the zip emits on until the store validity check
        // finishes. With no premiumProductId the check is skipped and the id becomes null. For
        // example, id "x" with a false result gives PremiumProductInfo(null, eligible).
        fun getPremiumProductInfo(subscriptionStatus: UserSubscriptionStatus, trialEligibilityResponse: TrialEligibilityResponse ): PremiumProductInfo {
            return subscriptionStatus.premiumProductId?.let {
                billingService.checkIfSkuIsValid(it).blockingGet()
            }.let {
                if (it == true) subscriptionStatus.premiumProductId else null
            }.let {
                PremiumProductInfo(
                    it,
                    trialEligibilityResponse.eligible
                )
            }
        }

        val premiumInfoSingle = Single.zip(
            subscriptionStatusSingle, trialEligibilityObs, ::getPremiumProductInfo
        )

        // Adds the user's premium product to the offered products when the response doesn't list it yet
        fun userSubscription(premiumProductInfo: PremiumProductInfo): PremiumProductInfo {
            // The product is appended only when the response has no "issue-title" key, the id is
            // non-empty, and no existing product has that sku.
            if (!hasIssue) {
                val skuExistsInResponse = getIssuesResponse.iapProducts.any { it.sku == premiumProductInfo.premiumProductId }
                val premiumProductIdIsNotNullNorEmpty = premiumProductInfo.premiumProductId.isNotNullNorEmpty()
                if (!skuExistsInResponse && premiumProductIdIsNotNullNorEmpty){
                    getIssuesResponse.iapProducts.add(
                        IapProduct("", premiumProductInfo.premiumProductId, false, false, false, "", "")
                    )
                }
            }
            return premiumProductInfo
        }

        // The map step runs before either mapper's flatMap, so any appended product is already in
        // iapProducts when the mappers read the list.
        return premiumInfoSingle.map { userSubscription(it) }.run {
            if (paymentContentType == PaymentContentType.Landing){
                mapSingleSubscription(this, subscriptions, service, getIssuesResponse, selectedProductId)
            } else {
                mapUserSubscription(this, subscriptions, service, getIssuesResponse)
            }
        }.doOnSuccess {
            // Only a missing trial is written to settings, and it is always written as false; an
            // available trial never sets the flag back to true here.
            it.featuredProducts.firstOrNull()?.let {
                if (!it.isTrialAvailable()){
                    userSettings.setTrialAvailable(it.isTrialAvailable())
                }
            }
        }
    }

    fun requestSkuInfo(skuList: List<String>): Single<Map<String, ProductDetails>> {
        // Without Play the store is never connected (see init), and its details would never come.
        if (!appConfiguration.features.isGooglePlayEnabled) return Single.just(emptyMap())
        // Both mappers route their store lookups through this method, so the Play check above
        // covers every store request.
        return billingService.getSkuInfo(skuList)
    }
}
