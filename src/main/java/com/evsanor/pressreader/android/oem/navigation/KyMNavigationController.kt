/*
 * Overrides the base controller so that external links and purchases open in a
 * KymWebViewerFragment. External URLs go into a bundle under WEB_URL and open on the dialog router
 * through openWebViewer. Payment options build a purchase URL from the issue, its newspaper record
 * and a buy token, then replace the given router's content. All three paths end by replacing a
 * router's content with a KymWebViewerFragment built from a bundle.
 */
package com.evsanor.pressreader.android.oem.navigation

import android.content.Context
import android.os.Bundle

import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.ServiceManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.navigation.fragment.FragmentFactory
import com.evsanor.pressreader.android.oem.authentication.KymAuthenticationToken
import com.evsanor.pressreader.android.oem.fragment.kym.KymWebViewerFragment

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale

class KyMNavigationController(
    context: Context,
    appConfiguration: AppConfiguration,
    private val tokenService: KymAuthenticationToken,
    private val newspaperProvider: NewspaperDbAdapter,
    serviceManager: ServiceManager,
    serviceReachability: ServiceReachability,
    fragmentFactory: FragmentFactory,
) :
    OemNavigationController(
        context,
        appConfiguration,
        serviceManager,
        serviceReachability,
        fragmentFactory,
    ) {

    override fun launchExternalWebViewer(context: Context?, url: String?) {
        val routerFragment = NavigationController.getDialogRouter(context)

        val bundle = Bundle().apply {
            putString("WEB_URL", url)
        }

        openWebViewer(routerFragment, bundle)
    }

    /**
    Purchase url path: {regionalParentCid}/{issueCid}/{issueDate as yyyyMMdd}/{url-encoded token}
     */
    override fun openPaymentOptions(routerFragment: RouterFragment?, arguments: Bundle?) {
        val issue = arguments?.getParcelable<GetIssuesResponse>("get_issues_result")
        val token = tokenService.generate(KymAuthenticationToken.OPERATIONS.BUY)
        val bundle = Bundle()
        val issueCid = issue?.issueCid
        val newspaper = newspaperProvider.getNewspaper(issueCid)
        // Falls back from the regional parent cid to the parent cid and then to the issue's own
        // cid. A newspaper with neither parent therefore puts issueCid in both of the first two
        // path segments.
        val regionalParentCid = newspaper.regionalParentCid ?: newspaper.parentCid ?: issueCid

        // Locale.US keeps the yyyyMMdd digits ASCII whatever the device locale is. A null issue or
        // null date leaves issueDate null.
        val issueDate = issue?.issueDate?.run {
            SimpleDateFormat("yyyyMMdd", Locale.US).format(this)
        }
        // The token is URL-encoded as UTF-8 so that reserved characters in it cannot split or
        // break the final path segment.
        bundle.putString(
            "WEB_URL",
            "https://www.store.example/appInterface/appPurchase/$regionalParentCid/$issueCid/$issueDate/${URLEncoder.encode(token, StandardCharsets.UTF_8.toString())}"
        )
        routerFragment?.replace(KymWebViewerFragment(bundle))
    }

    override fun openWebViewer(routerFragment: RouterFragment?, arguments: Bundle?) {
        // arguments are forwarded
        routerFragment?.replace(KymWebViewerFragment(arguments))
    }
}
