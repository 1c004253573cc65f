/*
 * Holds the fixed auto clean-up periods and their display labels. Label 0 is the "never" option
 * and label i+1 describes period i. getAutoCleanUpIndex maps a stored period back to that label
 * position.
 */
package com.evsanor.pressreader.android.settings.model

import annotations.BridgeMarker
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.settings.R

@BridgeMarker
class AutoCleanUpPeriods {
    private val mAutoCleanUpPeriods = intArrayOf(3, 7, 14, 30, 60)
    /**
     * Sized one larger than the periods so that labels line up with getAutoCleanUpIndex: 5 periods
     * give 6 labels. The strings are resolved once, at construction.
     */
    private val mAutoCleanUpStrings = arrayOfNulls<String>(mAutoCleanUpPeriods.size + 1).apply {
        //Never
        this[0] = ServiceLocator.getInstance().context.getString(R.string.cleanup_never)
        mAutoCleanUpPeriods.forEachIndexed { i, autoCleanUpPeriods ->
            this[i + 1] = ServiceLocator.getInstance().context.getString(
                R.string.keep_back_issues,
                autoCleanUpPeriods
            )
        }
    }

    /**
     * Returns 0, the "never" label, for any value not in the list. For example, 14 gives 3, and 0
     * or 10 give 0.
     */
    fun getAutoCleanUpIndex(autoCleanUp: Int): Int {
        var result = 0
        mAutoCleanUpPeriods.forEachIndexed { index, it ->
            if (it == autoCleanUp) {
                result = index + 1
                return@forEachIndexed
            }
        }
        return result
    }

    val autoCleanUpPeriods: IntArray
        get() = mAutoCleanUpPeriods

    val autoCleanUpStrings: Array<String>
        get() = mAutoCleanUpStrings as Array<String>
}
