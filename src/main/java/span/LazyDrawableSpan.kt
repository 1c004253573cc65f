/*
 * Renders a resource image inline, loading the drawable through ImageSpan's getDrawable and
 * holding it only through a weak reference, so it can be collected and loaded again later.
 * Measuring and drawing share the same loader. The font metrics are copied from the paint, so the
 * image does not change the line's ascent or descent.
 */
package span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

internal class LazyDrawableSpan(context: Context, resId: Int, private val verticalOffset: Int) :
    ImageSpan(context, resId) {
    private var drawableRef: WeakReference<Drawable?>? = null

    private fun loadDrawable(): Drawable? {
        // A missing or cleared reference leads to a fresh getDrawable call, which also replaces
        // the reference.
        var drawable: Drawable? = drawableRef?.get()
        if (drawable == null) {
            drawable = getDrawable()
            drawableRef = WeakReference(drawable)
        }
        return drawable
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = loadDrawable()
        canvas.save()
        if (drawable != null) {
            // Places the image at the line top shifted by verticalOffset and ignores the baseline
            // y.
            canvas.translate(x, (top + verticalOffset).toFloat())
            drawable.draw(canvas)
        }
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawableBounds = loadDrawable()?.bounds

        fm?.also {
            val paintFontMetrics = paint.fontMetricsInt
            it.ascent = paintFontMetrics.ascent
            it.descent = paintFontMetrics.descent
            it.top = paintFontMetrics.top
            it.bottom = paintFontMetrics.bottom
        }
        // Width is the drawable's right bound, e.g. bounds (0,0,48,48) give 48; it is 0 when no
        // drawable loads.
        return drawableBounds?.right ?: 0
    }
}
