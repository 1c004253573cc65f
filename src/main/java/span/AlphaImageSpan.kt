/*
 * Draws an image span whose drawable alpha is set by an external ValueAnimator through
 * animatorUpdateListener, so each animation frame changes the alpha that the next draw uses.
 */
package span

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class AlphaImageSpan(private val drawable: Drawable) : ImageSpan(drawable) {
    private fun updateAlpha(animator: ValueAnimator) {
        // Scales the animated fraction to a 0–255 alpha, e.g. 0.5f * 255 = 127.5, truncated to
        // 127.
        val alpha = (animator.animatedValue as Float * 255).toInt()
        drawable.alpha = alpha
    }

    val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener(::updateAlpha)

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
        canvas.save()
        val drawable = drawable
        canvas.translate(x, 0f)
        drawable.draw(canvas)
        canvas.restore()
    }
}
