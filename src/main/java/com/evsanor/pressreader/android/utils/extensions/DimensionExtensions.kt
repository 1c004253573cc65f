package com.evsanor.pressreader.android.utils.extensions

import android.content.Context

/**
 * A length in dp as pixels of this context's screen.
 */
fun Context.dpToPixel(dp: Int): Float = dp * resources.displayMetrics.density

/**
 * A length in pixels of this context's screen as dp.
 */
fun Context.pixelToDp(value: Int): Int = (value / resources.displayMetrics.density).toInt()
