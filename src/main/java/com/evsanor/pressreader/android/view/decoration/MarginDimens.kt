/*
 * Holds four dimension resource ids, each defaulting to no_space; toRect resolves them to pixels
 * with getDimension and truncates each toward zero, so 7.8 px becomes 7.
 */
package com.evsanor.pressreader.android.view.decoration

import android.content.Context
import android.graphics.Rect
import androidx.annotation.DimenRes
import com.evsanor.pressreader.android.R

data class MarginDimens(
    @DimenRes val left: Int = R.dimen.no_space,
    @DimenRes val top: Int = R.dimen.no_space,
    @DimenRes val right: Int = R.dimen.no_space,
    @DimenRes val bottom: Int = R.dimen.no_space
) {
    fun toRect(context: Context): Rect = with(context.resources) {
        Rect(getDimension(left).toInt(), getDimension(top).toInt(),
                getDimension(right).toInt(), getDimension(bottom).toInt())
    }
}
