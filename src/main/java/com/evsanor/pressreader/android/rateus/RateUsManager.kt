/*
 * Decides whether to prompt the user to rate the app and shows the prompt. check() runs the gate
 * canAskNow(), records the ask through UserSettings, then starts either the Play in-app review
 * flow or this class's own dialogs, depending on a feature flag. The dialogs chain from
 * askToRateUs() to askLater(), and every button that ends the prompt for good calls
 * settings.doReviewOrDecline(). UserSettings holds all the timing, version and decision state that
 * the gate reads.
 */
package com.evsanor.pressreader.android.rateus

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.NetworkConnectionManager
import com.evsanor.pressreader.android.core.ServiceReachability
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.configuration.UserSettings
import com.evsanor.pressreader.android.settings.SendFeedBack
import javax.inject.Inject
import timber.log.Timber

class RateUsManager @Inject constructor(
    private val context: Context,
    private val settings: UserSettings,
    private val serviceReachability: ServiceReachability,
    private val appConfiguration: AppConfiguration
) {
    private fun askLater() {
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_us)
            .setMessage(context.getString(R.string.rate_us_later))
            .setPositiveButton(R.string.rate_ask_later) { di, _ ->
                di.dismiss()
            }
            .setNegativeButton(R.string.rate_no_thanks) { di, _ ->
                settings.doReviewOrDecline()
                di.dismiss()
            }
            .create().show()
    }

    /**
     * Rate opens the store listing, Not now opens a second dialog, and Do not ask sends the user
     * to feedback; both Rate and Do not ask record a final decision first.
     */
    private fun askToRateUs() {
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_us)
            .setMessage(context.getString(R.string.rate_body, context.getString(R.string.app_name)))
            .setPositiveButton(R.string.rate) { di, _ ->
                settings.doReviewOrDecline()
                openGooglePlay()
                di.dismiss()
            }
            .setNeutralButton(R.string.rate_not_now) { di, _ ->
                askLater()
                di.dismiss()
            }
            .setNegativeButton(R.string.rate_do_not_ask_anymore) { di, _ ->
                settings.doReviewOrDecline()
                SendFeedBack.sendFeedback(context)
                di.dismiss()

            }
            .create().show()
    }

    /**
     * The checks run in order and the first failing one returns false: feature flag, network and
     * reachable services, per-version flag, delay since the last ask, crash, then install age
     * together with a long session.
     */
    private fun canAskNow(): Boolean {
        if (appConfiguration.features.rateUsPromptDisabled) {
            return false
        }

        if (!NetworkConnectionManager.isNetworkAvailable() || serviceReachability.onlineServices.isEmpty()) {
            return false
        }

        if (!settings.askedForReviewForCurrentVersion()) {
            return false
        }

        // The normal delay is 4 days, 345,600,000 ms; the debug delay is 4 minutes, 240,000 ms.
        // Both fit in an Int.
        val delayMs = if (settings.isDebugRate) 4 * 60000 else 4 * 24 * 60 * 60000
        if (System.currentTimeMillis() - settings.lastTimeAskedForReviewForCurrentVersion() < delayMs) {
            return false
        }

        if (settings.hasCrashedForCurrentVersion()) {
            return false
        }

        // The app version must have been installed at least 7 days, 604,800,000 ms, or 7 minutes,
        // 420,000 ms, in debug mode.
        val ageMs = if (settings.isDebugRate) 7 * 60000 else 7 * 24 * 60 * 60000
        return System.currentTimeMillis() - settings.getCurrentVersionInstalled() >= ageMs &&
                settings.hadLongSession()
    }

    /**
     * Tries the market: scheme first; if that start throws, it logs the error and retries with the
     * https store URL.
     */
    private fun openGooglePlay() {
        val intent = Intent(Intent.ACTION_VIEW);
        intent.data = Uri.parse("market://details?id=${context.packageName}");
        try {
            context.startActivity(intent)
        }
        catch (e: Throwable) {
            Timber.e(e)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}");
            context.startActivity(intent);
        }
    }

    /**
     * Returns true whenever a prompt is started, even though the in-app flow runs asynchronously
     * and may show nothing.
     */
    fun check(context: Context): Boolean {
        if (canAskNow()) {
            settings.reportAskForReview()

            if (appConfiguration.features.useSystemRateUs) {
                val manager = ReviewManagerFactory.create(context)
                manager.requestReviewFlow()
                    .addOnCompleteListener { request ->
                        if (request.isSuccessful) {
                            // launchReviewFlow needs an Activity, so the context argument is cast
                            // here. Only a successful launch marks the review as done.
                            manager
                                .launchReviewFlow(context as Activity, request.result!!)
                                .addOnCompleteListener { task: Task<Void?> ->
                                    if (task.isSuccessful) {
                                        settings.doReviewOrDecline()
                                    }
                                }
                        }
                    }
            } else {
                askToRateUs()
            }
            return true;
        }
        return false;
    }
}
