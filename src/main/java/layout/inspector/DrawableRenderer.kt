/*
 * Estimates a drawable's visible color by rendering it into small shared scratch bitmaps and
 * sampling the result. sampleDrawable first unwraps containers and wrappers. A ColorDrawable goes
 * through a one-pixel path and a BitmapDrawable is sampled directly. Any other drawable has its
 * bounds scaled into a 6x6 bitmap, with a retry in a 10x10 one when that sample is not colored.
 * The single canvas and the bitmaps are reused by every call.
 */
package layout.inspector

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import render.ColorSample

internal object DrawableRenderer {

    fun sampleDrawable(drawable: Drawable, rect: Rect): ColorSample? {
        // Each call is counted, and its time is added in the finally block, so early returns and
        // thrown exceptions are timed too.
        drawableSampleCount++
        val startTime = System.nanoTime()
        try {
            // A container with no current child, or a wrapper with no inner drawable, yields
            // ColorSample.Empty rather than null.
            val unwrappedDrawable = unwrapDrawable(drawable) ?: return ColorSample.Empty
            if (unwrappedDrawable is ColorDrawable) {
                val bitmap = colorBitmap
                // Clearing the pixel first keeps an earlier sample from showing through a
                // translucent color.
                bitmap.setPixel(0, 0, Color.TRANSPARENT)
                val canvas = canvas.also { it.setBitmap(bitmap) }
                val drawableBounds = unwrappedDrawable.bounds
                val saveCount = canvas.save()
                canvas.saveAndTranslate(-drawableBounds.left, -drawableBounds.top)
                unwrappedDrawable.draw(canvas)
                canvas.restoreToCount(saveCount)
                return ColorSample(bitmap.getPixel(0, 0))
            }
            if (unwrappedDrawable is BitmapDrawable) {
                val bitmap = unwrappedDrawable.bitmap ?: return ColorSample.Empty
                return sampleBitmap(bitmap, downsample = true, paint = unwrappedDrawable.paint, fullAlpha = true)
            }
            // Kotlin binds && tighter than ||. So this is true for any GradientDrawable, or for a
            // LayerDrawable whose layers are all masks or gradients, and a LayerDrawable with no
            // layers also counts.
            val fullAlpha = unwrappedDrawable is GradientDrawable || unwrappedDrawable is LayerDrawable &&
                (0 until unwrappedDrawable.numberOfLayers).all { layerIndex ->
                    unwrappedDrawable.getId(layerIndex) == android.R.id.mask ||
                        unwrappedDrawable.getDrawable(layerIndex) is GradientDrawable
                }
            return drawIntoBitmap(unwrappedDrawable, rect, generalBitmap, fullAlpha)
                .takeIf { it.isColored }
                ?: drawIntoBitmap(unwrappedDrawable, rect, fallbackBitmap, fullAlpha)
        } finally {
            val elapsedTime = System.nanoTime() - startTime
            timeSpentRenderingNs += elapsedTime
        }
    }

    private tailrec fun unwrapDrawable(drawable: Drawable): Drawable? {
        if (drawable is DrawableContainer) {
            return unwrapDrawable(drawable.current ?: return null)
        }
        if (drawable is DrawableWrapper) {
            return unwrapDrawable(drawable.drawable ?: return null)
        }
        return drawable
    }

    private fun drawIntoBitmap(drawable: Drawable, bounds: Rect, bitmap: Bitmap, fullAlpha: Boolean): ColorSample {
        var bitmapWidth = bitmap.width.toFloat()
        // Fits the target into the bitmap's width-sized square and keeps its aspect ratio. With a
        // 6x6 bitmap and 120x60 bounds, the height becomes 3 and both scale factors are 0.05, so
        // only the 6x3 top-left region is sampled.
        var bitmapHeight = bitmapWidth
        val targetWidth = bounds.width()
        val targetHeight = bounds.height()
        if (targetWidth > targetHeight) {
            bitmapHeight = (bitmapWidth / targetWidth * targetHeight).coerceAtLeast(1f)
        } else {
            bitmapWidth = (bitmapHeight / targetHeight * targetWidth).coerceAtLeast(1f)
        }
        val drawableWidth = bitmapWidth / targetWidth
        val drawableHeight = bitmapHeight / targetHeight
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = canvas
        val count = canvas.save()
        canvas.setBitmap(bitmap)
        canvas.scale(drawableWidth, drawableHeight)
        canvas.saveAndTranslate(-bounds.left, -bounds.top)
        drawable.draw(canvas)
        canvas.restoreToCount(count)
        return sampleBitmap(bitmap, width = bitmapWidth.toInt(), height = bitmapHeight.toInt(), fullAlpha = fullAlpha)
    }

    private val canvas = ScratchCanvas()
    private val colorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private val generalBitmap = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888)
    private val fallbackBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)

}
