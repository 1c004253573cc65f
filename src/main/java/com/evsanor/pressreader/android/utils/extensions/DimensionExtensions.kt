package com.evsanor.pressreader.android.utils.extensions

import android.content.Context

/**
 * A length in dp as pixels of this context's screen.
 */
fun Context.dpToPixel(dp: Int): Float = dp * resources.displayMetrics.density
