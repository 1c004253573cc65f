package com.evsanor.pressreader.android.view

import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link drawn without its underline.
 */
class URLSpanNoUnderline(url: String) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    companion object {
        /** The text with each of its links replaced by one without an underline. */
        @JvmStatic
        fun format(text: Spannable): Spannable {
            text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                text.setSpan(URLSpanNoUnderline(span.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return text
        }
    }
}
