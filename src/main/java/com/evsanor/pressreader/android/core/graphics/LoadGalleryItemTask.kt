/*
 * Scales a gallery image, looked up by resource id, to the page width and sets it on the view
 * holder.
 */
package com.evsanor.pressreader.android.core.graphics

import android.graphics.Bitmap
import android.widget.ImageView
import com.evsanor.pressreader.android.core.layout.MediaContent

class LoadGalleryItemTask(imageView: ImageView?, private val resourceId: String, private val pageWidth: Int) : ImageLoaderTask("LoadGalleryItemTask") {
    init {
        mViewHolder.set(imageView, resourceId, false)
    }

    override fun run() {
        val image = MediaContent.getImage(resourceId) ?: return

        // Keeps aspect ratio: 800x600 at pageWidth 400 gives scale 0.5, so 400x300; a non-positive
        // width sets nothing.
        if (pageWidth > 0) {
            val scale = pageWidth * 1f / image.width
            mViewHolder.setBitmap(Bitmap.createScaledBitmap(image, pageWidth, (image.height * scale).toInt(), true))
        }
    }
}
