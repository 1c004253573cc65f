/*
 * Derives access flags from optional subscription data; each flag is computed on first read, and a
 * null input yields false.
 */
package app.subscription2

import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.net.model.IssueAccessStatus

data class SubscriptionStatus(
    val trialSubscriptions: List<*> ?= null,
    val accessStatus: IssueAccessStatus ?=null,
    val userSubscriptionStatus: UserSubscriptionStatus ?=null,
    val isSubscription: Boolean = false
) {

    val hasUnlimitedAccess : Boolean by lazy {
        trialSubscriptions?.isNotEmpty() == true || userSubscriptionStatus?.hasUnlimited() == true

    }

    val needsPayment : Boolean  by lazy {
        accessStatus?.needPayment ?: false
    }

    private val accessGranted : Boolean by lazy {
        accessStatus?.isAccessGranted ?: false
    }

    val requiresSubscription: Boolean by lazy {
        // Elvis binds before the comparison, so this is (size ?: 0) > 1 and needs two or more
        // skus.
        val hasMultiplePurchaseOptions = accessStatus?.skuList()?.size ?: 0 > 1
        // Unlimited access with a non-premium product forces true; otherwise subscriptions and
        // multiple skus are needed.
        if(hasUnlimitedAccess && accessStatus?.hasNonPremiumProducts(userSubscriptionStatus?.premiumProductId) == true) {
            true
        } else {
            ((accessStatus?.hasSubscriptions() ?:false) && hasMultiplePurchaseOptions)
        }
    }

}
