/*
 * Fetches a bitmap for an image view, trying a disk cache under "radio" first and the server
 * second, then sets it on the view holder and posts postExecute.
 */
package com.evsanor.pressreader.android.core.graphics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.evsanor.pressreader.android.core.HandlerHolder

class BitmapDownloaderTask(imageView: ImageView?, private val url: String?, private val postExecute: Runnable) : ImageLoaderTask("BitmapDownloaderTask") {
    init {
        mViewHolder.set(imageView, url, true)
    }

    override fun run() {
        if (!mViewHolder.isValid) return

        val file = getCachedFile("radio", ImageLoaderManager.getCachekey(url))
        // A zero-length file or one that fails to decode falls through to the download.
        var bitmap: Bitmap? = if (file.exists() && file.length() > 0) {
            BitmapFactory.decodeFile(file.absolutePath)
        } else {
            null
        }

        if (bitmap == null) {
            bitmap = loadImageFromServer(null, file, url)
        }

        // No callback is posted on failure.
        if (mViewHolder.isValid && bitmap != null) {
            mViewHolder.setBitmap(bitmap)

            HandlerHolder.getHandler().post(postExecute)
        }
    }
}
