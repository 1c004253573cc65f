package com.evsanor.pressreader.android.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evsanor.pressreader.android.di.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Opens an e-mail to the configured feedback address with the app and device details filled in.
 */
object SendFeedBack {

    /**
     * subscriptions: the caller's disposables, for work that outlives the tap (none is started here).
     */
    @JvmStatic
    @JvmOverloads
    fun sendFeedback(context: Context, subscriptions: CompositeDisposable? = null) {
        val locator = ServiceLocator.getInstance()
        val email = locator.appConfiguration.settingsOptions.prefFeedbackEmail.orEmpty()
        val info = locator.generalInfo
        val body = "\n\n---\n${locator.appConfiguration.appName} ${info.fullVersion}\n" +
            "${info.systemModel}, Android ${info.androidOsVersion}\n" +
            (info.getDeviceId()?.let { "$it\n" } ?: "")
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .putExtra(Intent.EXTRA_SUBJECT, locator.appConfiguration.appName)
            .putExtra(Intent.EXTRA_TEXT, body)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
