/*
 * Builds a StaticLayout that copies this TextView's paint, spacing and font padding, for laying
 * out text at a given width.
 */
package ch.welvalia.internal.extensions

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.TextView

internal fun TextView.createStaticLayout(text: CharSequence, measuredWidth: Int): StaticLayout {
  // Working on a copy leaves the TextView's own paint untouched.
  @Suppress("DEPRECATION") val policeTextView = TextPaint(this.paint)

  return StaticLayout(
    text,
    policeTextView,
    measuredWidth,
    Layout.Alignment.ALIGN_NORMAL,
    this.lineSpacingMultiplier,
    this.lineSpacingExtra,
    this.includeFontPadding
  )
}
