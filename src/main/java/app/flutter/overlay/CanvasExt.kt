/*
 * Lets callers draw a rounded rectangle from an integer Rect by converting its edges to floats.
 */
package app.flutter.overlay

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

fun Canvas.drawRoundRect(rect: Rect, rx: Float, ry: Float, paint: Paint) = drawRoundRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), rx, ry, paint)
