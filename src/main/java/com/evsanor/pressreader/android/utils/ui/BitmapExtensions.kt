/*
 * Bitmap helpers: a RenderScript blur applied in repeated passes, and a scale that keeps the
 * aspect ratio. blur creates its RenderScript context, script and allocations on every call and
 * destroys them all before it returns. The scale helper builds a Matrix that fits the source
 * bounds inside the requested box and then draws the bitmap through it.
 */
package com.evsanor.pressreader.android.utils.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

private const val BLUR_RADIUS = 25f

fun Bitmap.blur(context: Context): Bitmap {
    val output = Bitmap.createBitmap(this)

    val renderScript = RenderScript.create(context)
    val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    var tmpIn = Allocation.createFromBitmap(renderScript, this)
    val tmpOut = Allocation.createFromBitmap(renderScript, output)

    // Blur repeatedly, feeding the output back in, to exceed the maximum single-pass radius
    (0..10).forEach {
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(BLUR_RADIUS)
        blur.setInput(tmpIn)
        blur.forEach(tmpOut)
        // Writing the pass result back into the input makes the next pass blur the already blurred
        // image; (0..10) is inclusive, giving 11 passes.
        tmpOut.copyTo(output)
        tmpIn.copyFrom(output)
    }
    // Every native object created above is released here; output keeps the last pass.
    tmpIn.destroy()
    tmpOut.destroy()
    blur.destroy()
    renderScript.destroy()
    return output
}


fun Bitmap.scaleBitmapAndKeepRatio(
        reqHeightInPixels: Int,
        reqWidthInPixels: Int
): Bitmap {
    val m = Matrix()
    // CENTER scales both axes by the smaller ratio, so a 200x100 source fitted into a 100x100 box
    // scales by 0.5 and gives 100x50.
    m.setRectToRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            RectF(
                    0f,
                    0f,
                    reqWidthInPixels.toFloat(),
                    reqHeightInPixels.toFloat()
            ),
            Matrix.ScaleToFit.CENTER
    )
    // filter = true smooths the resampled pixels.
    return Bitmap.createBitmap(this, 0, 0, width, height, m, true)
}
