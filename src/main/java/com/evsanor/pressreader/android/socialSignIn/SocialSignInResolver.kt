/*
 * Resizes a sign-in web view depending on the URL it loads. Only URLs containing the Roehampton
 * host fragment match, and only on tablets does the height change, to 500 passed through
 * pixelToDp.
 */
package com.evsanor.pressreader.android.socialSignIn

import android.view.View
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.utils.extensions.pixelToDp

class SocialSignInResolver {

    fun resolve(url: String, webView: View) {
        when {
            url.contains("sts.roehampton.ac") -> {
                handleRoehamptonIssue(webView)
            }
        }
    }

    private fun handleRoehamptonIssue(webView: View) {
        if (GlobalConfiguration.isTablet()) {
            val lp = webView.layoutParams
            lp.height = webView.context.pixelToDp(500)
            // Changing the layout params alone does not re-measure the view, so a layout pass is
            // requested explicitly.
            webView.requestLayout()
        }
    }
}
