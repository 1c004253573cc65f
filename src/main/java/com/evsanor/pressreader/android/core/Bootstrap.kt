/*
 * Startup routine that logs the app version and enables WebView cookies, including file-scheme
 * cookies. It schedules InitTask on the default thread pool ten seconds later and creates the
 * notification channels.
 */
package com.evsanor.pressreader.android.core

import android.webkit.CookieManager
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.di.ServiceLocator
import timber.log.Timber

object Bootstrap {

    @JvmStatic
    fun init(instance: ServiceLocator) {
        Timber.tag(instance.context.getString(R.string.app_name)).i("Started version ${instance.generalInfo.appVersion}")
        // A cookie setup failure is logged and startup continues to the later steps.
        try {
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.setAcceptFileSchemeCookies(true)
        } catch (e: Throwable) {
            Timber.e(e)
        }
        HandlerHolder.getHandler().postDelayed({
            ThreadPool.getDefault().execute(InitTask())
        }, 10000)
        UserNotification.createChannels(instance.context)
    }
}
