package com.evsanor.pressreader.android.core.analytics.customprofiles

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL

/**
 * Audience measurement profile (type 2): each event template is the address of the counter's
 * tracking pixel, which is requested once per page view.
 */
class OJDServiceImpl(private val profile: AnalyticProfile) : AnalyticProfileService {

    override fun pageView(page: String) {
        Completable.fromAction {
            val connection = URL(page).openConnection() as HttpURLConnection
            try {
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it, "Profile %s: page view not sent", profile.id) })
    }
}
