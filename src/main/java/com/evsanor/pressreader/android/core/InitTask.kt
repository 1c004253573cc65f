package com.evsanor.pressreader.android.core

import com.evsanor.pressreader.android.core.utils.FilesCleaner

/**
 * The start work that can wait until the app is up (Bootstrap runs it 10 s after launch, off the
 * main thread): the clean-up of temporary files, orphaned issue files and old store thumbnails.
 */
class InitTask : ThreadPool.TagedRunnable("InitTask") {
    override fun run() {
        if (isCanceled) return
        FilesCleaner.cleanFiles()
    }
}
