/*
 * Turns a title that contains the "[arrow]" marker into text that draws a tinted arrow icon in
 * place of that marker.
 */
package com.evsanor.pressreader.android.view.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.evsanor.pressreader.android.R

fun getTitleWithArrow(context: Context, text: String?, @ColorRes arrowColorRes: Int = R.color.colorOnSecondary): CharSequence {
    // A null title gives an empty string, and a title without the marker comes back unchanged.
    text ?: return ""
    if(!text.contains("[arrow]")) {
        return text
    }
    val arrowPattern = "[arrow]"
    // Only the first marker is replaced. The seven marker characters stay in the text but are
    // drawn as the image.
    val arrowIndex = text.indexOf(arrowPattern)

    // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size. If the
    // drawable is missing, the marker shows as plain text.
    val arrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        setTint(ContextCompat.getColor(context, arrowColorRes))
    }
    return SpannableString(text).apply {
        arrow?.let {
            setSpan(
                ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                arrowIndex,
                arrowIndex + arrowPattern.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
