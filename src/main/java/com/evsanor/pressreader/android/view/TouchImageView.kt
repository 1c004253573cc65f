/*
 * Every touch goes to a ScaleGestureDetector, whose callback folds each pinch step into one zoom
 * matrix that is applied to the canvas around the normal image drawing.
 */
package com.evsanor.pressreader.android.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image that a pinch zooms (1x to 4x about the fingers' centre); back to its fitted size at 1x. */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private var zoom = 1f
    private val zoomMatrix = Matrix()
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The zoom is clamped before use: at 3.5x a factor of 1.5 gives 5.25, which is cut to
            // 4, so the matrix is scaled by 4/3.5, about 1.14.
            val newZoom = (zoom * detector.scaleFactor).coerceIn(1f, 4f)
            zoomMatrix.postScale(newZoom / zoom, newZoom / zoom, detector.focusX, detector.focusY)
            zoom = newZoom
            // Reaching 1x resets the matrix, which drops the shift built up by scaling about
            // off-centre points.
            if (zoom == 1f) zoomMatrix.reset()
            invalidate()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        canvas.save()
        canvas.concat(zoomMatrix)
        super.onDraw(canvas)
        canvas.restore()
    }
}
