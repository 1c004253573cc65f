/*
 * Builds spans for list item text: clickable styled links appended to a builder, a kicker tinted
 * up to the item's kicker length, and live or paid icons placed before titles. The icon helpers
 * choose a drawable from the badge type and whether the context shows two columns. They then put
 * that drawable on a short run of spaces that the title can follow.
 */
package text.spans

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.list.ad.BadgeType
import app.listing.ListItem
import ch.welvalia.R
import ch.welvalia.internal.extensions.shouldShowTwoColumns
import span.AlphaImageSpan
import span.LazyDrawableSpan

fun SpannableStringBuilder.appendClickableSpan(
    s: String?,
    color: Int? = null,
    colored: Boolean = true,
    underlined: Boolean = true,
    style: Int? = null,
    onClick: () -> Unit,
) {
    // Null or blank text appends nothing. Otherwise the range is taken from the builder's length
    // after the append, so the click span and the optional StyleSpan cover only the new text.
    s?.takeIf { !it.isBlank() }?.let {
        append(it)
        val start = this.length - it.length
        val end = this.length
        setSpan(ClickableLinkSpan(color, colored, underlined, onClick), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        style?.let { _ -> setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}

/**
 * Null text gives an empty string. The color span ends at the length of the list item's kicker,
 * not at the length of s, so with no list item or kicker it covers nothing. A ClassCastException
 * also yields an empty string.
 */
fun createKickerSpan(context: Context, s: String?, listItem: ListItem? = null): SpannableString {
    s ?: return SpannableString("")
    return try {
        SpannableString(s).apply {
            val color = ContextCompat.getColor(context, R.color.kicker_text_color)
            setSpan(
                ForegroundColorSpan(color),
                0,
                listItem?.kicker?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } catch (exception: ClassCastException) {
        "set Kicker Span exception: $exception"
        SpannableString("")
    }
}

fun createLiveSpanForTitle(textView: TextView, badge: BadgeType? = null): SpannableString {
    val context = textView.context
    val twoColumns = context.shouldShowTwoColumns()
    // A null or unlisted badge falls to the else branch. For example, BIG gives
    // live_indicator_icon_8 with two columns but live_indicator_icon_4 with one.
    val liveIcon = if (twoColumns) {
        when (badge) {
            BadgeType.SMALL_KICKER, BadgeType.CHAPPATE, BadgeType.SMALL_KICKER_2 -> R.drawable.live_indicator_icon_4
            BadgeType.EN_CONTINU, BadgeType.BOOKMARK -> R.drawable.live_indicator_icon_6
            BadgeType.BIG, BadgeType.DOSSIER_BIG, BadgeType.XXL -> R.drawable.live_indicator_icon_8
            else -> R.drawable.live_indicator_icon_2
        }
    } else {
        when (badge) {
            BadgeType.EN_CONTINU, BadgeType.BOOKMARK, BadgeType.MEDIUM_TWO_COLUMNS -> R.drawable.live_indicator_icon_2
            BadgeType.BIG, BadgeType.DOSSIER_BIG, BadgeType.XXL, BadgeType.MEDIUM -> R.drawable.live_indicator_icon_4
            else -> R.drawable.live_indicator_icon
        }
    }

    // Only the first of the two spaces carries the icon, and the second stays a plain space before
    // the title. The drawable is first sized to its intrinsic width and height.
    return SpannableString("  ")
        .apply {
            val liveDrawable = ContextCompat.getDrawable(context, liveIcon)
            val liveSpan = liveDrawable?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                AlphaImageSpan(it)
            }
            setSpan(
                liveSpan,
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

fun createPaidSpanForTitle(context: Context, badge: BadgeType? = null, paid: Boolean = false): SpannableString {
    val twoColumns = context.shouldShowTwoColumns()
    // Uses the same badge and column choice as the live icon, but with the paid drawables.
    val paidIcon = if (twoColumns) {
        when (badge) {
            BadgeType.SMALL_KICKER, BadgeType.CHAPPATE, BadgeType.SMALL_KICKER_2 -> R.drawable.ic_tittle_paid_icon_4
            BadgeType.EN_CONTINU, BadgeType.BOOKMARK -> R.drawable.ic_tittle_paid_icon_6
            BadgeType.BIG, BadgeType.DOSSIER_BIG, BadgeType.XXL -> R.drawable.ic_tittle_paid_icon_8
            else -> R.drawable.ic_tittle_paid_icon_2
        }
    } else {
        when (badge) {
            BadgeType.EN_CONTINU, BadgeType.BOOKMARK, BadgeType.MEDIUM_TWO_COLUMNS -> R.drawable.ic_tittle_paid_icon_2
            BadgeType.BIG, BadgeType.DOSSIER_BIG, BadgeType.XXL, BadgeType.MEDIUM -> R.drawable.ic_tittle_paid_icon_4
            else -> R.drawable.ic_tittle_paid_icon
        }
    }

    // paid adds a leading space and shifts the one-character span right. For example, paid gives "
    // " with the icon on [1,2); otherwise "  " with the icon on [0,1).
    val starter = if (paid) "   " else "  "
    val end = if (paid) 2 else 1
    return SpannableString(starter).apply {
        setSpan(
            LazyDrawableSpan(
                context,
                paidIcon,
                0
            ),
            if (paid) 1 else 0,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
