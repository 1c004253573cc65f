/*
 * Flows a Spannable's paragraphs around a view by giving each paragraph its own
 * SurroundMarginSpan. countVisibleLines supplies the number of text lines the view's height
 * covers.
 */
package text.spans

import android.text.Spannable
import android.text.Spanned
import android.view.View
import android.widget.TextView
import kotlin.math.ceil

// Indents each paragraph next to the view until the lines it covers are used up.
fun Spannable.applyLeadingMargins(viewToSurround: View, textView: TextView): Spannable {
    val initialAvailableLines = countVisibleLines(viewToSurround, textView)
    var availableLines = initialAvailableLines
    var spanStartIndex = 0
    // spanStartIndex tracks each paragraph's offset and adds one for the line break. Each empty
    // line uses up one covered line.
    lines().forEach { s ->
        if (availableLines < 0) return@forEach
        if (s.isEmpty()) {
            availableLines--
            spanStartIndex++
            return@forEach
        }
        val surroundMarginSpan = SurroundMarginSpan(viewToSurround, textView, text = s)
        val end = spanStartIndex + s.length
        val nextStart = end + 1
        // A span's own count is capped by the lines still left. For example, 4 covered lines and
        // paragraphs of 3 and 2 lines give spans of 3 and 1.
        if (surroundMarginSpan.getLineCount2() > availableLines) {
            surroundMarginSpan.setLineCount(availableLines)
        }

        availableLines -= surroundMarginSpan.getLineCount2()
        setSpan(surroundMarginSpan, spanStartIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStartIndex = nextStart
    }

    return this
}

fun countVisibleLines(viewToSurround: View, textView: TextView): Int {
    val heightOfViewToSurround = viewToSurround.measuredHeight
    val heightOfATextLine = textView.lineHeight
    // Rounds up: a 100px view with 30px lines covers ceil(3.33) = 4 lines.
    return ceil(heightOfViewToSurround / heightOfATextLine.toFloat()).toInt()
}
