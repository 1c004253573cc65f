/*
 * Context lookups: turns a resource name into its id, and reads a colour from a theme attribute.
 */
package com.evsanor.pressreader.android.utils.ui

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import timber.log.Timber

fun Context.getResourceId(id: String, type: String): Int =
        try {
            // getIdentifier returns 0 when no resource matches; both that case and any exception
            // give -1, so callers test for -1, not 0.
            resources.getIdentifier(id, type, packageName).takeIf { it != 0 } ?: -1
        } catch (e: Exception) {
            Timber.e(e)
            -1
        }

@ColorInt
fun Context.resolveAttributeColor(@AttrRes attribute: Int): Int {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attribute))
    try {
        // Index 0 is the single requested attribute; an unset attribute gives 0, and finally
        // recycles the array even if getColor throws.
        return typedArray.getColor(0, 0)
    } finally {
        typedArray.recycle()
    }
}
