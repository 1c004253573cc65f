/*
 * Turns store ProductDetails into the view model for a purchase button. The period and price come
 * from the last pricing phase of the first offer, and a trial comes from its first zero-cost
 * phase. Strings come from Android resources. mapWithParam can override the price and renewable
 * flag for one call by setting two fields that map reads.
 */
package com.evsanor.pressreader.android.paymentflow.mapper

import android.content.Context

import com.android.billingclient.api.ProductDetails
import com.evsanor.pressreader.android.paymentflow.R
import com.evsanor.pressreader.android.paymentflow.model.IapProductVm
import com.evsanor.pressreader.android.utils.datetime.parsePeriod
import com.evsanor.pressreader.android.utils.datetime.parsePeriodUnits
import com.evsanor.pressreader.android.utils.mapper.BaseMapper

import javax.inject.Inject

class IapProductVmMapper @Inject constructor(
    private val context: Context
) : BaseMapper<ProductDetails, IapProductVm>() {

    /**
     * These hold defaults except during a mapWithParam call, which sets them, runs map, and then
     * restores them.
     */
    private var isRenewable = false
    private var predefinedPrice: String? = null

    override fun map(from: ProductDetails): IapProductVm {

        val period = from.getIapPeriod()
        // A price passed through mapWithParam wins over the store's formatted price.
        val price = predefinedPrice ?: from.getIapPrice()
        // If the price or the period is missing, the bare price is kept. If the period parses to
        // no positive unit, getPeriodString returns null, so periodicPrice is null even when a
        // price exists.
        val periodicPrice = if (price != null && period != null) price.getPeriodString(period) else price
        val freeTrialPeriod = from.getFreeTrialPeriod()
        val isFreeTrial = freeTrialPeriod != null
        val btnTitle = if (freeTrialPeriod != null) {
            val parsedPeriod = freeTrialPeriod.parsePeriod()
            context.getString(R.string.bundle_pricing_free_trial, parsedPeriod, periodicPrice)
        } else {
            context.getString(R.string.bundle_pricing_buy, periodicPrice)
        }
        // When a trial exists, the price slot shows the try-for-free text, and the real periodic
        // price appears only in the button title.
        val priceTitle = if (isFreeTrial) context.getString(R.string.try_for_free) else periodicPrice

        return IapProductVm(
            title = from.name,
            description = from.description,
            pricingInfo = periodicPrice,
            price = priceTitle,
            isFreeTrialAvailable = isFreeTrial,
            actionTitle = btnTitle,
            isRenewable = isRenewable
        )
    }

    /**
     * Years are checked before months and months before weeks, so the largest positive unit wins.
     * For example, 0 years and 3 months selects the month plural with quantity 3, while exactly 1
     * uses the singular per-month string.
     */
    private fun String.getPeriodString(period: String): String? {
        val (years, months, weeks) = period.parsePeriodUnits()
        return when {
            years == 1 -> context.getString(R.string.bundle_price_per_year, this)
            years > 1 -> {
                context.resources.getQuantityString(R.plurals.year_formatted, years, this, years)
            }
            months == 1 -> context.getString(R.string.bundle_price_per_month, this)
            months > 1 -> {
                context.resources.getQuantityString(R.plurals.month_formatted, months, this, months)
            }
            weeks == 1 -> context.getString(R.string.bundle_price_per_week, this)
            weeks > 1 -> {
                context.resources.getQuantityString(R.plurals.week_formatted, weeks, this, weeks)
            }
            else -> null
        }
    }

    private fun ProductDetails.getIapPeriod(): String? {
        return subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod
    }

    private fun ProductDetails.getIapPrice(): String? {
        return subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
    }

    // The free trial is the first pricing phase that costs nothing
    private fun ProductDetails.getFreeTrialPeriod(): String? {
        return subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull {
            it.priceAmountMicros <= 0
        }?.billingPeriod
    }

    /**
     * The state is reset inside apply after map returns, so a later plain map call again uses the
     * store price and isRenewable false.
     */
    fun mapWithParam(from: ProductDetails, price: String?, renewable: Boolean): IapProductVm {
        isRenewable = renewable
        predefinedPrice = price
        return map(from).apply {
            predefinedPrice = null
            this@IapProductVmMapper.isRenewable = false
        }
    }

}
