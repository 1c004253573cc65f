/*
 * Fetches a media URL's duration off the main thread. It polls the content length with a growing
 * sleep until the content is non-empty, then reads the duration metadata and delivers it on the
 * main thread. The returned Disposable lets the caller cancel the pending work.
 */
package com.evsanor.pressreader.android.radio.v2.util

import android.media.MediaMetadataRetriever
import com.evsanor.pressreader.android.rx.RetryWithDelay
import com.evsanor.pressreader.android.utils.getContentLength
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.math.min

fun tryGetMediaDuration(url: String, durationObtained: (Long) -> Unit): Disposable {
    // Failures resubscribe through RetryWithDelay. An error that still remains afterwards reaches
    // the subscriber and is dropped, and the callback is not called.
    return getDuration(url)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .retryWhen(RetryWithDelay(3, 5000))
        .subscribe { duration, _ ->
            if (duration != null)
                durationObtained(duration)
        }
}

private fun getDuration(url: String): Single<Long?> {
    return Single.fromCallable {
        // Starting period, in milliseconds. It is doubled before the first sleep, so the first
        // wait is 2000 ms.
        val waitPeriod = 1000L

        // Doubles the period, capped at 5000 ms. Starting from 1000 ms, the waits are 2000, 4000,
        // 5000, 5000, and so on.
        fun getWaitPeriodWithExponentialBackup(waitPeriod: Long): Long {
            val newPeriod = waitPeriod.times(2)
            val maxPeriod = 5000L
            return min(newPeriod, maxPeriod)
        }

        @Throws(IOException::class)
        fun getDuration(url: String): Long? {
            val metaDataRetriever = MediaMetadataRetriever()
            try {
                metaDataRetriever.setDataSource(url, HashMap<String, String>())
                return metaDataRetriever.run {
                    // The duration metadata is a string of milliseconds. A missing key gives null,
                    // and a non-numeric value makes toLong throw.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                }
            } finally {
                // Releases the retriever in finally, so it is freed whether or not extraction
                // throws.
                metaDataRetriever.release()
            }
        }

        // Waits until the content is available, growing the delay before each check
        @Throws(IOException::class, InterruptedException::class)
        fun tryGetDuration(url: String, waitPeriod: Long): Long? {
            var period = waitPeriod
            // There is no attempt limit. The loop ends only when the length is positive or
            // something throws, including an interrupt during the sleep.
            while (getContentLength(url) <= 0) {
                period = getWaitPeriodWithExponentialBackup(period)
                Thread.sleep(period)
            }
            return getDuration(url)
        }

        tryGetDuration(url, waitPeriod)
    }
}
