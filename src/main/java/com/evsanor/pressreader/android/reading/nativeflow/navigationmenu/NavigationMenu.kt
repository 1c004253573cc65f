/*
 * A contract for a navigation menu covering view creation, the current view, text direction and
 * support.
 */
package com.evsanor.pressreader.android.reading.nativeflow.navigationmenu

import android.view.View

interface NavigationMenu {
    fun createView(): View
    val view: View?
    val isRightToLeft: Boolean
    fun supported(): Boolean
}
