/*
 * Turns a user's purchased bundle products into display models for the account details screen,
 * with formatted dates, period and balance text. mapWithSubscriptionStatus must run first: it
 * stores the subscription status that map reads to find each product's bundle. Calling map alone
 * yields no bundle-derived fields.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details.mapper

import android.content.Context
import com.evsanor.pressreader.android.accounts.R
import com.evsanor.pressreader.android.accounts.settings.fragment.details.model.PurchaseProductsVmModel
import com.evsanor.pressreader.android.core.UserSubscriptionStatus
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.core.purchase.UserBundleProduct
import com.evsanor.pressreader.android.utils.mapper.BaseMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class PurchaseProductsVmMapper @Inject constructor(
    private val context: Context,
) : BaseMapper<UserBundleProduct, PurchaseProductsVmModel>() {

    /**
     * Kept between calls and replaced on each mapWithSubscriptionStatus. It stays null until then,
     * which leaves endDate unset.
     */
    private var userSubscriptionStatus: UserSubscriptionStatus? = null

    override fun map(from: UserBundleProduct): PurchaseProductsVmModel {
        val bundle = userSubscriptionStatus?.getBundleById(from.userProductId)
        // A raw initial balance of exactly "0" means no balance line. Any other value fills the
        // template with the current and initial balance.
        val balance: String? = if (bundle?.initialBalanceRaw != "0") {
            context.getString(
                R.string.balance_description,
                bundle?.currentBalance,
                bundle?.initialBalance
            )
        } else {
            null
        }
        // Only the day and month dimensions get a label; any other dimension leaves period null.
        val period = when (from.bundleProduct.period.dimension) {
            BundleProduct.Period.PeriodDimension.Days -> {
                context.getString(R.string.period_daily)
            }
            BundleProduct.Period.PeriodDimension.Months -> {
                context.getString(R.string.period_monthly)
            }
            else -> {
                null
            }
        }

        // Unlimited bundles and a missing bundle both show the unlimited text. Otherwise
        // issueStartDate is read as epoch milliseconds and formatted.
        val backIssue: String = if (bundle?.isBackIssuesUnlimited == true) {
            context.getString(R.string.back_issue_archive_unlimited)
        } else {
            bundle?.let { dateFormat.format(Date(it.issueStartDate)) }
                ?: context.getString(R.string.back_issue_archive_unlimited)
        }

        return PurchaseProductsVmModel(
            id = from.userProductId,
            productName = from.bundleProduct.name,
            renewalDate = from.renewDate?.let { dateFormat.format(it) },
            endDate = bundle?.let { dateFormat.format(it.endDate) },
            period = period?.replaceFirstChar { it.uppercase(Locale.getDefault()) },
            backArchive = backIssue,
            balance = balance
        )
    }

    fun mapWithSubscriptionStatus(
        bundles: List<UserBundleProduct>,
        userSubscriptionStatus: UserSubscriptionStatus
    ): List<PurchaseProductsVmModel> {
        // The status must be stored before mapList runs, since map reads it for every item.
        this.userSubscriptionStatus = userSubscriptionStatus
        return mapList(bundles)
    }

    /**
     * One formatter, built with the default locale when the mapper is created, formats the
     * renewal, end and back-issue dates.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy, hh:mm", Locale.getDefault())
}
