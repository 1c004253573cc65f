/*
 * Extension functions that act on PaymentActionRequest variants. Download and open both build a
 * NewspaperInfo from the request's GetIssuesResponse and hand it to OpenNewspaperHelper. They
 * differ only in whether to wait for the issue to be ready. Ordering fills an OrderHelperBuilder
 * from the same response and then places the order.
 */
package com.evsanor.pressreader.android.paymentflow

import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.mylibrary.OpenNewspaperHelper
import com.evsanor.pressreader.android.mylibrary.OrderHelperBuilder

fun PaymentActionRequest.DownloadAvailableNewspaper.download(activity: BaseActivity) {
    // Passes false so the newspaper is handed off without waiting for it to be ready; open below
    // passes true.
    openNewspaper(activity, getIssuesResponse, isWaitForReady = false)
}

fun PaymentActionRequest.OpenAvailableNewspaper.open(activity: BaseActivity) {
    openNewspaper(activity, getIssuesResponse, isWaitForReady = true)
}

private fun openNewspaper(activity: BaseActivity, getIssuesResponse: GetIssuesResponse, isWaitForReady: Boolean = true) {
    val info = NewspaperInfo().apply {
        cid = getIssuesResponse.issueCid
        date = getIssuesResponse.issueDate
        // serviceName stays null when the response carries no service.
        serviceName = getIssuesResponse.service?.name
    }

    OpenNewspaperHelper.openAvailableNewspaper(activity, info, getIssuesResponse.isIncludeSupplements, isWaitForReady)
}

fun PaymentActionRequest.StartOrder.orderNewspaper(orderHelperBuilder: OrderHelperBuilder) {
    // Every setter runs before orderNewspaper, which places the order from the values set. Waiting
    // for readiness comes from the response's isOpenOnReady, and the payment is always marked
    // confirmed.
    orderHelperBuilder
        .setCid(getIssuesResponse.issueCid)
        .setDate(getIssuesResponse.issueDate)
        .setService(getIssuesResponse.service)
        .setIapData(item)
        .setIncludeSupplements(getIssuesResponse.isIncludeSupplements)
        .setWaitForReady(getIssuesResponse.isOpenOnReady)
        .setConfirmedPayment(true)
        .setSkipDownload(getIssuesResponse.isSkipDownload)
        .orderNewspaper()
}

fun PaymentActionRequest.OpenPaymentConfirmation.showScreen(routerFragment: RouterFragment?) {
    // Intentionally does nothing.
}
