/*
 * Turns a text block into a Spannable by parsing its text, then updating the spans.
 */
package ch.welvalia.internal.extensions

import android.text.Spannable
import ch.welvalia.ui.detail.view.methods.TextBlockSpannableMethods
import app.content.TextBlock2

internal fun TextBlock2.toSpannable() : Spannable = TextBlockSpannableMethods.updateTextSpans(TextBlockSpannableMethods.parseText(this.text))
