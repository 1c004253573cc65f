/*
 * Indents the first lineCount lines of a paragraph by the surrounded view's width plus
 * extraMargin, so the text can flow beside that view. All sizes are read from measuredWidth,
 * measuredHeight and lineHeight at construction, so both views must already be measured. lineCount
 * starts from computeLineCount, and callers may lower it through setLineCount.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import ch.welvalia.internal.extensions.createStaticLayout

class SurroundMarginSpan(
    viewToSurround: View,
    private val textView: TextView,
    extraMargin: Int = 0,
    private val text: CharSequence = ""
) : LeadingMarginSpan.LeadingMarginSpan2 {

    private var lineCount: Int
    private val margin = viewToSurround.measuredWidth + extraMargin
    private val availableWidth = textView.measuredWidth - margin
    private val maxLines = countVisibleLines(viewToSurround, textView)

    init {
        lineCount = computeLineCount()
    }

    // Lines of the text that lie beside the surrounded view, capped at the lines it covers.
    private fun computeLineCount(): Int {
        val lines = ArrayList<Int>()
        var linesSoFar = 0
        // Each text line is laid out at availableWidth. A line that wraps past maxLines records
        // only the lines still left, which may be zero or negative. Once more than maxLines lines
        // have been laid out, the remaining lines are skipped.
        text.takeIf { it.isNotEmpty() }?.lines()?.forEach { s ->

            if (linesSoFar > maxLines) return@forEach

            val staticLayout = textView.createStaticLayout(s, availableWidth)
            val count = staticLayout.lineCount

            if (count > maxLines) {
                lines.add(maxLines - linesSoFar)
            } else {
                lines.add(count)
            }
            linesSoFar += count
        }
        // Returns the first recorded count between 1 and maxLines, or maxLines when text is empty.
        // For example, with maxLines 3 and lines wrapping to 2 and 5, the recorded counts are [2,
        // 1], so the result is 2.
        return lines
            .filter { it <= maxLines }
            .filter { it > 0 }
            .firstOrNull() ?: maxLines
    }

    fun getLineCount2() = lineCount
    fun setLineCount(lineCount: Int) {
        this.lineCount = lineCount
    }

    /**
     * Draws nothing; the margin only reserves empty space for the surrounded view.
     */
    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) = Unit

    /**
     * For a LeadingMarginSpan2, first is true for the lines counted by getLeadingMarginLineCount,
     * so only those lines are indented.
     */
    override fun getLeadingMargin(first: Boolean): Int = if (first) margin else 0
    override fun getLeadingMarginLineCount(): Int = lineCount
}
