/*
 * Holds a user's subscription state, filled in through its setters, and answers questions about
 * trials, expiry, purchased bundles and country from those fields. Most checks are computed on
 * demand against the current clock, so the same object can give different answers as time passes.
 * Trial logic has two modes: when any free-trial bundle is present, bundle end dates decide the
 * result; otherwise the initial-free-trial flag, the expiration date and the remaining credits
 * decide it. Setting the plan id also derives the short `hash` value.
 */
package com.evsanor.pressreader.android.core

import com.evsanor.pressreader.android.core.catalog.bundles.BundleStatus
import com.evsanor.pressreader.android.di.ServiceLocator
import java.util.Date
import java.util.concurrent.TimeUnit

class UserSubscriptionStatus {
    /**
     * Only the value 1 makes isActiveSubscription true, and that in turn gates hasUnlimited,
     * hasActiveTrial and the free-trial bundle check.
     */
    var subscriptionStatus = 0

    var subscriptionFamily: String? = null
    var remainigCredits = 0
        private set
    var isUnlimited = false
    var isFree = false
    var isTrial = false

    var subscriptionType: String? = null

    var isHideExpirationDate = false

    var isInitialFreeTrial = false
    var expirationDate: Date? = null
    var balanceInIssues = false
    var behaviourProfileId: String? = null
    private var subscriptionPlanIdString: String? = null
    var subscriptionPlan: String? = null
    var revenueSource: String? = null
    private var currentCountryString: String? = null
    /**
     * Written only by setSubscriptionPlanId: the last four characters of the plan id's hash code,
     * or "0000" when the id is null.
     */
    var hash: String? = null
        private set
    var premiumProductId: String? = null

    /**
     * Bundle end dates are compared as epoch milliseconds against the current time by every
     * expiry-based check below.
     */
    var accountBundles: List<BundleStatus> = ArrayList()

    /**
     * Truncates to whole days but rounds any positive remainder under one day up, so 5 hours ahead
     * gives 1, 30 hours ahead gives 1, and 30 hours past gives -1; a null date gives 0.
     */
    private fun differenceInDays(futureDate: Date?): Long {
        if (futureDate == null) {
            return 0
        }
        val differenceInMilliseconds = futureDate.time - Date().time
        val daysDiff = TimeUnit.MILLISECONDS.toDays(differenceInMilliseconds)
        return if (daysDiff == 0L && differenceInMilliseconds > 0) {
            1
        } else daysDiff
    }

    /**
     * When free-trial bundles exist, only the first one's end date counts, even if another ends
     * later.
     */
    fun daysBeforeExpiration(): Long {
        return if (hasFreeTrialBundles()) {
            val bundle = freeTrialBundles.first()
            differenceInDays(Date(bundle.endDate))
        } else {
            differenceInDays(expirationDate)
        }
    }

    fun getBundleById(id: Int) = accountBundles.firstOrNull { it.userBundleId == id.toString() }

    val freeTrialBundles: List<BundleStatus>
        get() = accountBundles.filter { it.isFreeTrialBundle }

    // Superior bundles of all bundles that have not expired yet
    private val superiorBundles: List<String>
        get() {
            val currentDate = Date().time
            return accountBundles.filter { it.endDate > currentDate }
                .flatMap { it.superiorBundles }
        }

    fun isSuperiorBundlesIncluded(bundleId: String): Boolean {
        return superiorBundles.contains(bundleId)
    }

    val subscriptionPlanId: String?
        get() = subscriptionPlanIdString

    /**
     * A country from user settings takes precedence, so the setter only changes the fallback
     * returned when settings have none.
     */
    var currentCountry: String?
        get() = ServiceLocator.getInstance().getUserSettings().getSubscriptionCountry() ?: currentCountryString
        set(currentCountry) {
            this.currentCountryString = currentCountry
        }

    fun hasActiveTrial(): Boolean {
        return isActiveSubscription && hasTrial() && !isTrialExpired
    }

    /**
     * An inactive subscription counts as having no running free-trial bundle, which makes
     * isTrialExpired true in the bundle mode.
     */
    private fun hasActiveFreeTrialBundle(): Boolean {
        if (isActiveSubscription) {
            val bundles = freeTrialBundles
            bundles.forEach { bundle ->
                if (bundle.endDate > System.currentTimeMillis()) {
                    return true
                }
            }
            return false
        }
        return false
    }

    fun hasFreeTrialBundles() = freeTrialBundles.isNotEmpty()

    fun hasTrial(): Boolean {
        return hasFreeTrialBundles() || isInitialFreeTrial
    }

    /**
     * With free-trial bundles, the trial is expired unless the subscription is active and one of
     * them ends after now; without them it can only be expired for an initial free trial whose
     * expiration date has passed or whose credits are 0.
     */
    val isTrialExpired: Boolean
        get() {
            val expirationDate = expirationDate
            return if (hasFreeTrialBundles()) {
                !hasActiveFreeTrialBundle()
            } else {
                isInitialFreeTrial &&
                        ((expirationDate != null && expirationDate.time <= System.currentTimeMillis())
                                || remainigCredits == 0)
            }
        }

    val isActiveSubscription: Boolean
        get() = subscriptionStatus == 1

    val isPremiumPurchased: Boolean
        get() = isBundlePurchased(premiumProductId)

    /**
     * Only bundles whose end date is still ahead of now count as purchased.
     */
    fun isBundlePurchased(productId: String?): Boolean {
        val currentDate = Date().time
        return accountBundles.filter { it.endDate > currentDate }
            .map { it.productId }
            .contains(productId)
    }

    /**
     * Looks up the first bundle with this product id, then checks its bundle id against the
     * superior lists of unexpired bundles; an unknown product gives false.
     */
    fun isSuperiorBundlesIncludedBySku(productId: String): Boolean {
        val bundleId = accountBundles.firstOrNull { it.productId == productId }?.bundleId
        return if (bundleId == null) {
            false
        } else isSuperiorBundlesIncluded(bundleId)
    }

    fun hasUnlimited(): Boolean {
        return isUnlimited && isActiveSubscription
    }

    fun setRemainingCredits(mRemainingCredits: Int) {
        this.remainigCredits = mRemainingCredits
    }

    fun setSubscriptionPlanId(subscriptionId: String?) {
        subscriptionPlanIdString = subscriptionId
        hash = if (subscriptionId != null) {
            // last four digits of the id's hash code
            val hashString = subscriptionId.hashCode().toString()
            hashString.substring(hashString.length - 4)
        } else {
            "0000"
        }
    }
}
