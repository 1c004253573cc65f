/*
 * Glide bitmap transformation that copies the source into a pooled bitmap of the same size,
 * ignoring the requested out size, and paints the play mark over it. Equality, the hash and the
 * disk cache key all rest on one constant id, so Glide treats all instances as the same
 * transformation and stores their results under that key.
 */
package com.evsanor.pressreader.android.core.graphics.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Marks a video's preview image: draws a play logo (a dark disc with a white triangle) in its
 * centre, a fifth of the shorter side across.
 */
class AddVideoLogoTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // A bitmap with no readable config is drawn into ARGB_8888.
        val result = pool.get(width, height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)

        // The radius is a tenth of the shorter side, so the disc is a fifth across. On 400×300 the
        // radius is 30 and the disc is centred at (200, 150).
        val radius = minOf(width, height) / 10f
        val cx = width / 2f
        val cy = height / 2f
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.argb(160, 0, 0, 0)
        canvas.drawCircle(cx, cy, radius, paint)

        // On that image side is 27, giving points (189.2, 133.8), (217.55, 150) and (189.2,
        // 166.2): the tip reaches further right than the base reaches left.
        val side = radius * 0.9f
        val path = Path().apply {
            moveTo(cx - side * 0.4f, cy - side * 0.6f)
            lineTo(cx + side * 0.65f, cy)
            lineTo(cx - side * 0.4f, cy + side * 0.6f)
            close()
        }
        paint.color = Color.WHITE
        canvas.drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Cached results are found by this id alone, so a change to the drawing still gets the old
        // images from the disk cache while the id stays the same.
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is AddVideoLogoTransformation

    override fun hashCode() = ID.hashCode()

    companion object {
        private const val ID = "com.evsanor.pressreader.android.core.graphics.glide.transformation.AddVideoLogoTransformation"
    }
}
