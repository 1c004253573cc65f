/*
 * A ClickableSpan that runs the given callback on click. It underlines the text when underlined is
 * set, and when colored is set it uses the given color, or the paint's link color if none is
 * given.
 */
package text.spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    private val color: Int? = null,
    private val colored: Boolean = true,
    private val underlined: Boolean = true,
    private val clickListener: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) = clickListener()

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = this.underlined
        if (colored) {
            textPaint.color = color ?: textPaint.linkColor
        }
    }
}
