package app.ui.view

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import ch.welvalia.ui.detail.view.DetailBlockListener

class DefinitionLinkMovement(
    private val context: Context,
    private val blocksListener: DetailBlockListener
) : LinkMovementMethod() {
    /**
     * Set on every touch, because the gesture callbacks only get the MotionEvent and need to know
     * which view and text to search.
     */
    private var currentTextView: TextView? = null
    private var currentSpannable: Spannable? = null
    private val gestureDetector = GestureDetector(context, LinkGestureListener())

    inner class LinkGestureListener : GestureDetector.SimpleOnGestureListener(){
        override fun onDown(e: MotionEvent): Boolean {
            // Returning true claims the down event, which GestureDetector needs before it will
            // report a later confirmed single tap.
            return true
        }

        override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
            val urlAt: String? = findUrlAt(currentTextView, currentSpannable, motionEvent)

            if (!urlAt.isNullOrEmpty()) {
                if (urlAt.isDefinitionUrl()) {
                    urlAt.substringAfter("definition://").let {
                        blocksListener.onDefinitionClicked(it)
                    }
                } else {
                    blocksListener.onLinkClicked(urlAt)
                }
            }

            return false
        }

        private fun findUrlAt(
            textView: TextView?,
            spannable: Spannable?,
            event: MotionEvent?
        ): String? {
            if (textView == null || spannable == null || event == null) {
                return null
            }

            // Touch coordinates are moved into layout space by removing padding and adding scroll:
            // x 120 with 20 left padding and scroll 0 gives 100. The line at y then gives the
            // character offset at that x.
            val offsetForHorizontal: Int = textView.layout.run {
                this.getOffsetForHorizontal(
                    this.getLineForVertical(touchOffsetY(textView, event)),
                    touchOffsetX(textView, event).toFloat()
                )
            }
            val urls = spannable.getSpans(
                offsetForHorizontal,
                offsetForHorizontal, URLSpan::class.java
            )

            return if (urls.isNotEmpty()) urls.first().url else null
        }

        private fun touchOffsetX(textView: TextView, event: MotionEvent): Int {
            return (event.x - textView.totalPaddingLeft + textView.scrollX).toInt()
        }

        private fun touchOffsetY(textView: TextView, event: MotionEvent): Int {
            return (event.y - textView.totalPaddingTop + textView.scrollY).toInt()
        }

        private fun String.isDefinitionUrl() = startsWith("definition://")
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, motionEvent: MotionEvent): Boolean {
        currentTextView = widget
        currentSpannable = buffer
        gestureDetector.onTouchEvent(motionEvent)
        // Returning false leaves the event unconsumed here and skips LinkMovementMethod's own link
        // handling.
        return false
    }
}
