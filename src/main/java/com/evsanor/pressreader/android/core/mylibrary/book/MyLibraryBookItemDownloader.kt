/*
 * Downloads a book item's file as a single job and posts BookDownloadComplete when it finishes.
 * The start method refreshes the job's URLs from the item's license URLs, then starts every queued
 * job while holding the mDownloadJobs lock.
 */
package com.evsanor.pressreader.android.core.mylibrary.book

import com.evsanor.pressreader.android.core.ThreadPool
import com.evsanor.pressreader.android.core.events.BookDownloadComplete
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItemDownloader
import com.evsanor.pressreader.android.rx.RxBus

class MyLibraryBookItemDownloader(item : MyLibraryItem, threadPool: ThreadPool)
    : MyLibraryItemDownloader(item, threadPool) {

    private val bookJob = object : DownloadJob(
            128,
            true,
            10,
            60
    ) {
        // mItem is cast here, so the item must be a MyLibraryBookItem or getFile throws.
        override fun getFile() = (mItem as MyLibraryBookItem).bookFile

        override fun onComplete() {
            RxBus.getDefault().postEvent(BookDownloadComplete(mItem))
        }
    }

    override fun start() {
        synchronized(mDownloadJobs) {
            // Clearing first stops repeated start calls from piling up duplicate URLs.
            bookJob.mUrls.clear()
            for (s in mItem.licenseUrls) {
                bookJob.mUrls.add(s)
            }
            // The job is queued at most once while bit 0x80 of state is clear. Once that bit is
            // set, the job is stopped and dropped.
            if (state and 0x80 == 0) {
                if (!mDownloadJobs.contains(bookJob)) {
                    mDownloadJobs.add(bookJob)
                }
            } else {
                stopAndRemoveJob(bookJob)
            }

            for (job in mDownloadJobs) {
                job.start()
            }
        }
    }

}
