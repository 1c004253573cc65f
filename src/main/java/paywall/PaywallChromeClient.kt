/*
 * A WebChromeClient holding the activity and a request code, adding no behaviour.
 */
package paywall

import android.app.Activity
import android.webkit.WebChromeClient

class PaywallChromeClient(private val activity: Activity, private val requestCode: Int) : WebChromeClient()
