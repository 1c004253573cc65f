package com.evsanor.pressreader.android.core.downloading

import android.content.Context
import com.evsanor.pressreader.android.core.ThreadPool
import com.evsanor.pressreader.android.core.events.DownloadEvent
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItemDownloader
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItem
import com.evsanor.pressreader.android.core.mylibrary.book.MyLibraryBookItemDownloader
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.rx.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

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
    private val downloaders = ConcurrentHashMap<Long, MyLibraryItemDownloader>()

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
     * Runs the download of a library item (its license, then its files) on the SDK's thread pool, one downloader
     * an item; -1 asks every item of the library to download what it lacks (each item skips itself when it is
     * ready, paused or already downloading).
     */
    override fun startDownloading(id: Long) {
        val catalog = ServiceLocator.getInstance().myLibraryCatalog
        if (id == -1L) {
            catalog.items.forEach { it.download(false) }
            return
        }
        val item = catalog.findItemById(id) ?: return
        // The library reloads its items from the database, so a running downloader is handed the item as it is now
        // (it keeps its own while that one holds the license). One whose item is ready (READY bit, 1) is done and
        // leaves: the item of that id may be a new one, stored under a deleted item's row id.
        if (downloaders[id]?.let { (it.state and 1) != 0 } == true) downloaders.remove(id)
        downloaders[id]?.updateItem(item, false)
        downloaders.getOrPut(id) {
            if (item is MyLibraryBookItem) MyLibraryBookItemDownloader(item, ThreadPool.getDefault())
            else MyLibraryItemDownloader(item, ThreadPool.getDefault())
        }.start()
    }

    /** Stops the download of the item of that message (the id its library message had). */
    override fun stopDownloading(id: Long) {
        val item = ServiceLocator.getInstance().myLibraryCatalog.findItemByMessageId(id) ?: return
        downloaders.remove(item.id)?.stop()
    }
}
