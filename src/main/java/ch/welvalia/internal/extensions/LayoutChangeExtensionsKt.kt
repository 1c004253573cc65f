/*
 * Registers a layout-change listener that runs the callback on the next layout change of this view
 * and then detaches itself, so the callback fires exactly once.
 */
package ch.welvalia.internal.extensions

import android.view.View

fun View.addOneShotLayoutListener(onLayoutChange: () -> Unit) {
    val layoutListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            parentView: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener is removed before the callback runs, so a layout caused by the callback
            // itself cannot trigger it a second time.
            removeOnLayoutChangeListener(this)
            onLayoutChange.invoke()
        }
    }

    addOnLayoutChangeListener(layoutListener)
}
