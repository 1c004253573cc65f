/*
 * A text view that renders an HTML string. Its link handling depends on whether blockListener is
 * set at the moment setText runs.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import app.ui.view.DefinitionLinkMovement

/**
 * A text block of an article: shows HTML text; its links and glossary terms go to [blockListener].
 */
open class TextBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var blockListener: DetailBlockListener? = null

    /**
     * An alias of setText(String), so it follows the same rules.
     */
    fun setContent(text: String) = setText(text)

    fun setText(text: String) {
        // Legacy mode adds blank lines after block elements, and trimEnd removes the trailing
        // ones; for example, "<p>Hi</p>" becomes "Hi" instead of "Hi\n\n".
        setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).trimEnd())
        val listener = blockListener
        // Decided once per call: set blockListener first, and call setText again after changing
        // it. Without a listener, links use the platform's default link movement.
        movementMethod = if (listener != null) DefinitionLinkMovement(context, listener) else LinkMovementMethod.getInstance()
    }
}
