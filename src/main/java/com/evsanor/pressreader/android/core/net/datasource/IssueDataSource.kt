/*
 * Builds XML field strings for get-issues requests, which either check access for a CID on a date
 * or request that issue, and sends them through DqRequestHelper using the service's activation
 * info. Each method starts with the CID and the date formatted as yyyy-MM-dd, then adds flags
 * chosen by its purpose and by configuration. When the service is marked isPressDisplay, every
 * method also adds the advertising and vendor IDs, plus a force-update-ids flag kept by
 * BranchAnalyticsDqHelper, which the method then clears.
 */
package com.evsanor.pressreader.android.core.net.datasource

import android.content.Context
import android.text.TextUtils
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.analytics.branch.BranchAnalyticsDqHelper
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.GeneralInfo
import com.evsanor.pressreader.android.iap.IapData
import com.evsanor.pressreader.android.network.request.DqRequest
import com.evsanor.pressreader.android.network.request.DqResponse
import com.evsanor.pressreader.android.network.requesthelper.DqRequestHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import io.reactivex.Single

class IssueDataSource(
    private val appConfiguration: AppConfiguration,
    private val requestHelper: DqRequestHelper,
    private val isGooglePlayEnabled: Boolean,
    private val generalInfo: GeneralInfo,
    private val context: Context
) {

    /**
     * This access check sets emulate to 1 and adds google-store only when direct payment is
     * disabled in the app configuration.
     */
    fun requestAccessStatus(cid: String, date: Date, service: Service): Single<DqResponse> {
        val fields = StringBuilder().apply {
            append(
                "<CID>${cid}</CID><issueDate>${dateFormat.format(date)}</issueDate>" +
                        "<emulate>1</emulate>"
            )
            if (!appConfiguration.features.enableDirectPayment) {
                append("<google-store>1</google-store>")
            }
            if (service.isPressDisplay) {
                append("<advertising-id>${generalInfo.aAId}</advertising-id>")
                append("<vendor-id>${generalInfo.androidId}</vendor-id>")
                // The flag is cleared as soon as it is appended, so only the first request built
                // after it was set carries force-update-ids; clearing happens while the request is
                // built, even if sending it later fails.
                BranchAnalyticsDqHelper(context).run {
                    if (forceUpdatingIds()) {
                        append("<force-update-ids>1</force-update-ids>")
                        setForceUpdatingIds(false)
                    }
                }
            }
        }

        val request = DqRequest(
            service.dqActivationInfo,
            "get-issues",
            fields.toString()
        )
        return requestHelper.sendRequestAsync(request)
    }

    /**
     * Same lookup, but with enable-purchase-confirmed set to 1 and no emulate or google-store
     * flags.
     */
    fun requestAccessStatusWithPurchaseAttempt(
        cid: String,
        date: Date,
        service: Service
    ): Single<DqResponse> {

        val fields = StringBuilder().apply {
            append("<CID>${cid}</CID><issueDate>${dateFormat.format(date)}</issueDate>")
            append("<enable-purchase-confirmed>1</enable-purchase-confirmed>")
            if (service.isPressDisplay) {
                append("<advertising-id>${generalInfo.aAId}</advertising-id>")
                append("<vendor-id>${generalInfo.androidId}</vendor-id>")
                BranchAnalyticsDqHelper(context).run {
                    if (forceUpdatingIds()) {
                        append("<force-update-ids>1</force-update-ids>")
                        setForceUpdatingIds(false)
                    }
                }
            }
        }

        val request = DqRequest(
            service.dqActivationInfo,
            "get-issues",
            fields.toString()
        )
        return requestHelper.sendRequestAsync(request)
    }

    /**
     * Same as the purchase-attempt variant, except that enable-purchase-confirmed is 0.
     */
    fun requestAccessStatusWithConfirmation(cid: String, date: Date, service: Service): Single<DqResponse> {
        val fields = StringBuilder().apply {
            append("<CID>${cid}</CID><issueDate>${dateFormat.format(date)}</issueDate>")
            append("<enable-purchase-confirmed>0</enable-purchase-confirmed>")

            if (service.isPressDisplay) {
                append("<advertising-id>${generalInfo.aAId}</advertising-id>")
                append("<vendor-id>${generalInfo.androidId}</vendor-id>")
                BranchAnalyticsDqHelper(context).run {
                    if (forceUpdatingIds()) {
                        append("<force-update-ids>1</force-update-ids>")
                        setForceUpdatingIds(false)
                    }
                }
            }
        }

        val request = DqRequest(
            service.dqActivationInfo,
            "get-issues",
            fields.toString()
        )
        return requestHelper.sendRequestAsync(request)
    }

    fun requestIssue(
        cid: String,
        date: Date,
        includeSupplement: Boolean,
        service: Service,
        iapData: IapData?,
        skipDownload: Boolean
    ): Single<DqResponse> {

        // skip-message-queue sits inside the else branch, so it is added only when
        // includeSupplement is false; with both includeSupplement and skipDownload true, only
        // include-supplements is sent.
        var fields =
            "<CID>${cid}</CID><issueDate>${dateFormat.format(date)}</issueDate>" + if (includeSupplement) {
                "<include-supplements>1</include-supplements>"
            } else {
                "" + if (skipDownload) {
                    "<skip-message-queue>1</skip-message-queue>"
                } else {
                    ""
                }
            }

        // Here google-store depends on the constructor flag, not on the configuration feature that
        // requestAccessStatus checks.
        if (isGooglePlayEnabled) {
            fields += "<google-store>1</google-store>"
            // SKU and token are sent only as a pair, and the user ID only when it is also
            // non-empty; a missing SKU or token leaves out all three.
            if (iapData != null && iapData.sku != null && iapData.token != null) {
                fields += String.format("<sku>%s</sku>", iapData.sku)
                fields += String.format("<token>%s</token>", iapData.token)
                if (!TextUtils.isEmpty(iapData.userId)) {
                    fields += String.format("<userid>%s</userid>", iapData.userId)
                }
            }
        }

        if (service.isPressDisplay) {
            fields += "<advertising-id>${generalInfo.aAId}</advertising-id>"
            fields += "<vendor-id>${generalInfo.androidId}</vendor-id>"
            BranchAnalyticsDqHelper(context).run {
                if (forceUpdatingIds()) {
                    fields += "<force-update-ids>1</force-update-ids>"
                    setForceUpdatingIds(false)
                }
            }
        }

        val request = DqRequest(
            service.dqActivationInfo,
            "get-issues",
            fields
        )

        return requestHelper.sendRequestAsync(request)
    }

    companion object {
        /**
         * The getter creates a new SimpleDateFormat on every access, so no formatter instance is
         * shared between calls or threads, and Locale.US keeps the date text independent of the
         * device locale.
         */
        private val dateFormat
            get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }

}
