package ch.welvalia.internal.extensions

import android.content.Context
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import app.content.ImageMetadata
import ch.welvalia.ColorRes2

fun ImageMetadata.buildImageCaption(context: Context): SpannableStringBuilder {
    val text = this.caption.orEmpty()

    return SpannableStringBuilder().apply {
        this@buildImageCaption.description?.let {
            if (it.isNotBlank()) {
                append((it))
            }
        }

        if (text.isNotBlank()) {
            // Avoid line wrap in author name if it is composed of only two words
            var authorName = text

            // Exactly two space-separated words, such as "First Last", get no-break spaces so the
            // name never wraps. Names with one word or three or more words keep breakable spaces.
            if (authorName.split(" ").count() == 2) {
                authorName = text.replace(" ", "\u00A0")
            }

            // preLength marks where the credit part starts, so both spans cover the separator and
            // the name but not the description. SPAN_EXCLUSIVE_INCLUSIVE would extend the styling
            // to any text appended at the end later.
            val preLength = length

            if (length > 0) {
                append(" \u2014\u00A0")
            }
            append(authorName)

            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.image_copyright_color)),
                preLength,
                length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            setSpan(RelativeSizeSpan(0.9f), preLength, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
}
