/*
 * Glide transformation that scales a bitmap to fit inside a fixed width x height area, keeps its
 * aspect ratio and centres it on a transparent background. The cache key, equality and hash all
 * include width and height, so results of different sizes are cached separately.
 */
package com.evsanor.pressreader.android.radio.v2.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Fits a thumbnail whole into an album square of width x height, centred, the rest left clear.
 */
class BrowseAlbumTransformation(private val width: Int, private val height: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Takes the smaller ratio so that both sides fit: 200x100 into 100x100 gives scale 0.5 and
        // a 100x50 image.
        val scale = minOf(width.toFloat() / toTransform.width, height.toFloat() / toTransform.height)
        val w = toTransform.width * scale
        val h = toTransform.height * scale
        // The output is always width x height; Glide's outWidth and outHeight are ignored.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // A pooled bitmap can still hold old pixels, so it is cleared to transparent before
        // drawing.
        result.eraseColor(0)
        // Centres the image: a 100x50 image in 100x100 gets left 0 and top 25.
        val left = (width - w) / 2f
        val top = (height - h) / 2f
        Canvas(result).drawBitmap(toTransform, null, RectF(left, top, left + w, top + h), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID.$width.$height".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BrowseAlbumTransformation && other.width == width && other.height == height

    override fun hashCode() = ID.hashCode() * 31 + width * 17 + height

    companion object {
        private const val ID = "com.evsanor.pressreader.android.radio.v2.service.BrowseAlbumTransformation"
    }
}
