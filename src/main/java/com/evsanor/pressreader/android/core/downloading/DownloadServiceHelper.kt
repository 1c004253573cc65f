package com.evsanor.pressreader.android.core.downloading

import android.content.Context
import com.evsanor.pressreader.android.core.events.DownloadEvent
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * The SDK's side of the issue downloads: starts and stops the download of library items and
 * reports each item's progress (the download events of the bus) to one listener, on the main
 * thread.
 */
class DownloadServiceHelper(private val context: Context) : DownloadServiceManager {

    interface OnDownloadProgressListener {
        fun onDownloadProgress(newspaperId: Long)
    }

    private var progressSubscription: Disposable? = null

    fun setOnDownloadProgressListener(listener: OnDownloadProgressListener) {
        removeOnDownloadProgressListener()
        progressSubscription = RxBus.getDefault().observerFor(DownloadEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event: DownloadEvent -> listener.onDownloadProgress(event.item.id) }, { Timber.e(it) })
    }

    fun removeOnDownloadProgressListener() {
        progressSubscription?.dispose()
        progressSubscription = null
    }

    /**
     * The items' downloads run in the SDK's download service, which this build does not hold: the
     * request is only logged (the item keeps its waiting state and shows as not downloaded).
     */
    override fun startDownloading(id: Long) {
        Timber.tag("DownloadServiceHelper").i("download requested for item %d", id)
    }

    override fun stopDownloading(id: Long) {
        Timber.tag("DownloadServiceHelper").i("download stopped for item %d", id)
    }
}
