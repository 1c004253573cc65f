package com.evsanor.pressreader.android.core.downloading

/**
 * Starts and stops the download of library items; -1 starts every item waiting for download.
 */
interface DownloadServiceManager {
    fun startDownloading(id: Long)
    fun stopDownloading(id: Long)
}
