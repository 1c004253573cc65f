/*
 * Joins authors with non-blank names into one comma-separated text, where each name is a colored
 * span that calls onAuthorSelected with its author.
 */
package ch.welvalia.ui.detail

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model.Author
import ch.welvalia.R
import text.spans.appendClickableSpan

internal object AuthorTextUtils {

    fun buildAuthorText(
        authors: List<Author>,
        titleView: TextView,
        onAuthorSelected: (Author) -> Unit
    ): SpannedString {
        // The link color is resolved once and reused for every name.
        val linkColor = ContextCompat.getColor(titleView.context, R.color.author_text_color)
        val spannable = SpannableStringBuilder()
        // Filtering here makes displayName!! below non-null and keeps separators tied to visible
        // names.
        val validAuthors = authors.filter { !it.displayName.isNullOrBlank() }

        validAuthors.forEachIndexed { index, author ->
            spannable.appendClickableSpan(
                author.displayName!!,
                linkColor,
                onClick = AuthorItemSupplier(onAuthorSelected, author) as () -> Unit
            )
            // For example, [A, B, C] becomes "A, B, C", with no trailing separator.
            if (index < validAuthors.lastIndex) {
                spannable.append(", ")
            }
        }

        return SpannedString(spannable)
    }

    @JvmStatic
    fun invokeAuthorCallback(onAuthorSelected: (Author) -> Unit, author: Author): Any = onAuthorSelected(author)
}
