/*
 * Drives the AlphaImageSpans of TextViews from one shared animator that goes from 0 to 1 over a
 * second, reverses, and repeats forever. attach and detach add or remove the spans' listeners, and
 * start runs the animator. cancel stops it but leaves the listeners registered.
 */
package span

import android.animation.ValueAnimator
import android.text.SpannedString
import android.widget.TextView

class SpanAnimationController {
    private val animator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }

    private fun TextView?.getAlphaSpans(): Array<AlphaImageSpan>? =
        (this?.text as? SpannedString)?.let { it.getSpans(0, it.length, AlphaImageSpan::class.java) }

    /**
     * A null listener is skipped, and the trailing let makes the result Unit in both cases.
     */
    fun addListener(listener: ValueAnimator.AnimatorUpdateListener?) = listener?.let(animator::addUpdateListener).let { }

    fun attach(view: TextView?) {
        view.getAlphaSpans()?.forEach { addListener(it.animatorUpdateListener) }
    }

    fun cancel() = animator.cancel()

    fun removeAllListeners() = animator.removeAllUpdateListeners()

    fun removeListener(listener: ValueAnimator.AnimatorUpdateListener?) = listener?.let(animator::removeUpdateListener).let { }

    fun detach(view: TextView?) {
        view.getAlphaSpans()?.forEach { removeListener(it.animatorUpdateListener) }
    }

    fun start() {
        // The isStarted check keeps a second start call from restarting the animation at 0.
        animator.takeIf { !it.isStarted }?.start()
    }
}
