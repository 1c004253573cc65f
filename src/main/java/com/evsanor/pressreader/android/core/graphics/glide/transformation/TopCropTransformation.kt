package com.evsanor.pressreader.android.core.graphics.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales the image to cover the target size (as a centre crop does), centred across and kept at its
 * top: the bottom is cut, never the top (page and article images carry their heading there).
 */
class TopCropTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (toTransform.width == outWidth && toTransform.height == outHeight) return toTransform
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val dx = (outWidth - toTransform.width * scale) / 2f
        return draw(pool, toTransform, outWidth, outHeight, scale, dx)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is TopCropTransformation

    override fun hashCode() = ID.hashCode()

    companion object {
        private const val ID = "com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropTransformation"

        /** Draws the source scaled by [scale] and moved by [dx] across, from the top, on a new bitmap of the out size. */
        internal fun draw(pool: BitmapPool, source: Bitmap, outWidth: Int, outHeight: Int, scale: Float, dx: Float): Bitmap {
            val result = pool.get(outWidth, outHeight, source.config ?: Bitmap.Config.ARGB_8888)
            result.setHasAlpha(source.hasAlpha())
            val matrix = Matrix().apply {
                setScale(scale, scale)
                postTranslate(dx, 0f)
            }
            Canvas(result).drawBitmap(source, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
            return result
        }
    }
}
