package com.evsanor.pressreader.android.utils.ui

import android.text.StaticLayout
import android.widget.TextView

/**
 * How many characters of text this view shows: text laid out at the view's width, paint and line
 * spacing, cut at maxLines. Before the view is measured (no width yet) the whole text counts.
 */
fun TextView.getVisibleTextLength(text: String): Int {
    val availableWidth = width - compoundPaddingLeft - compoundPaddingRight
    if (availableWidth <= 0 || text.isEmpty()) {
        return text.length
    }
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .build()
    val lines = if (maxLines in 1 until layout.lineCount) maxLines else layout.lineCount
    return if (lines <= 0) 0 else layout.getLineEnd(lines - 1)
}
