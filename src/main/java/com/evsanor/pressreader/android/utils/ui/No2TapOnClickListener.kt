/*
 * Click listener that drops clicks within one second of the last accepted click and passes the
 * others to onSingleClick.
 */
package com.evsanor.pressreader.android.utils.ui

import android.os.SystemClock
import android.view.View

abstract class No2TapOnClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        // Only accepted clicks reset the timer; the elapsed time since boot does not jump when the
        // wall clock changes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View?)
}
