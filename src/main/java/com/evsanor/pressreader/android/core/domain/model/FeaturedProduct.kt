/*
 * Models a product offered as featured, built either from a store IapProduct or from a
 * registration Subscription by the companion's two factories. Each subclass fills a resource
 * template's price, duration and start-date placeholders through getFormatterString and reports
 * whether a trial applies. The shared startDate helper turns a day count into a display date. The
 * term carries a string resource id for the per-period price label.
 */
package com.evsanor.pressreader.android.core.domain.model

import com.evsanor.pressreader.android.iap.IapProduct
import com.evsanor.pressreader.android.registration.Subscription
import com.evsanor.pressreader.android.utils.datetime.parsePeriod
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class FeaturedProduct(
    val id: String,
    val title: String,
    val price: String,
    val priceRaw: Double,
    val currency: String,
    val term: FeaturedProductTerm,
    val trialDays: Int
) {
    /**
     * Subclasses replace the placeholders in resourceString with this product's values.
     */
    abstract fun getFormatterString(resourceString: String): String
    /**
     * Adds duration days to the current date and formats it as day, short month and year in the
     * device's default locale, so 7 gives the date one week from now.
     */
    protected fun startDate(duration: Int): String {
        val startCalendar = Calendar.getInstance()
        startCalendar.add(Calendar.DATE, duration)
        return SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(startCalendar.time)
    }
    abstract fun isTrialAvailable(): Boolean

    companion object {
        /**
         * Returns parsePeriod's result for a billing period string; any throwable is logged and
         * yields 0, so a malformed period does not abort the mapping.
         */
        private fun mapTrialDays(value: String) = try {
            parsePeriod(value)
        } catch (t: Throwable) {
            Timber.e(t)
            0
        }

        /**
         * Reads the pricing phases of the first subscription offer only: the first phase's period
         * gives trialDays and the last phase's period gives the term. The trial flag is set only
         * when the caller says the user is eligible and that first phase is free.
         */
        fun fromIapProduct(iapProduct: IapProduct, isTrialEligible: Boolean): IapFeaturedProduct {
            with(iapProduct) {
                val subscriptionPhases =
                    skuDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList ?: emptyList()
                // A free first pricing phase means the offer starts with a trial
                val isTrialAvailable =
                    subscriptionPhases.isNotEmpty() && subscriptionPhases[0].priceAmountMicros <= 0
                // A null sku or name becomes an empty string, and the display price joins
                // productPrice and currency with a space.
                return IapFeaturedProduct(
                    sku.orEmpty(),
                    name.orEmpty(),
                    "$productPrice $currency",
                    priceRaw,
                    currency,
                    FeaturedProductTerm.parse(subscriptionPhases.last().billingPeriod),
                    mapTrialDays(subscriptionPhases.first().billingPeriod),
                    isTrialEligible && isTrialAvailable,
                    this@with
                )
            }
        }

        /**
         * The term is always MonthTerm, and trialDays is the promo campaign's duration, or 7 when
         * there is no campaign.
         */
        fun fromSubscription(subscription: Subscription): SubscriptionFeaturedProduct =
            with(subscription) {
                SubscriptionFeaturedProduct(
                    id,
                    name,
                    price,
                    priceRaw,
                    currency,
                    MonthTerm,
                    promoCampaign?.duration ?: 7,
                    this
                )
            }
    }
}
