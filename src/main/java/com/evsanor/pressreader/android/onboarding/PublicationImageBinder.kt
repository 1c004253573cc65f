package com.evsanor.pressreader.android.onboarding

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.view.doOnLayout
import com.evsanor.pressreader.android.core.graphics.ImageLoaderManager
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo

/**
 * Loads a publication's thumbnail once its view is laid out (its width sizes the request), through
 * the [ImageLoader] that the screen gives (its view model holds the request).
 */
open class PublicationImageBinder {

    interface ImageLoader {
        fun onImageRequested(params: LoadIssueThumbnailParams, callback: (Bitmap) -> Unit)
    }

    var imageLoader: ImageLoader? = null

    fun loadImageAfterLayout(view: ImageView, info: NewspaperInfo, callback: (Bitmap) -> Unit) {
        // The view's tag names the publication it waits for, so a recycled view drops an older request.
        view.tag = info
        view.doOnLayout {
            if (view.tag != info) return@doOnLayout
            val params = LoadIssueThumbnailParams(info).apply {
                width = view.width
                scale = ImageLoaderManager.Scale.None
                nullImage = false
            }
            imageLoader?.onImageRequested(params) { bitmap ->
                if (view.tag == info) callback(bitmap)
            }
        }
    }
}
