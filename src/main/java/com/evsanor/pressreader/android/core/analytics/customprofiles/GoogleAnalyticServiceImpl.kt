package com.evsanor.pressreader.android.core.analytics.customprofiles

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

/**
 * Web analytics profile (type 1): each event is a page view of the profile's property (its tracker
 * id), sent as a measurement protocol hit; the event template gives the page path.
 */
class GoogleAnalyticServiceImpl(private val profile: AnalyticProfile) : AnalyticProfileService {

    private val clientId = UUID.randomUUID().toString()

    override fun pageView(page: String) {
        Completable.fromAction {
            val body = "v=1&t=pageview" +
                "&tid=" + URLEncoder.encode(profile.trackerID, "UTF-8") +
                "&cid=" + clientId +
                "&dp=" + URLEncoder.encode(page, "UTF-8")
            val connection = URL(COLLECT_URL).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it, "Profile %s: page view not sent", profile.id) })
    }

    companion object {
        private const val COLLECT_URL = "https://www.google-analytics.com/collect"
    }
}
