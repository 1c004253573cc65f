package com.evsanor.pressreader.android.core.graphics.glide.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * Fits the image to the target width, never enlarging it, and keeps at most the target height from
 * its top: a tall image loses its bottom, a short one keeps its own height.
 */
class TopCropInsideTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scale = minOf(1f, outWidth.toFloat() / toTransform.width)
        val width = (toTransform.width * scale).roundToInt().coerceAtLeast(1)
        val height = minOf(outHeight, (toTransform.height * scale).roundToInt()).coerceAtLeast(1)
        if (width == toTransform.width && height == toTransform.height) return toTransform
        return TopCropTransformation.draw(pool, toTransform, width, height, scale, 0f)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is TopCropInsideTransformation

    override fun hashCode() = ID.hashCode()

    companion object {
        private const val ID = "com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropInsideTransformation"
    }
}
