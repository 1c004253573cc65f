/*
 * A navigation menu built around a view given up front; createView returns that same view and
 * supported is always true.
 */
package com.evsanor.pressreader.android.reading.nativeflow.navigationmenu

import android.view.View

class NewspaperViewNavigationMenu(override val view: View, override val isRightToLeft: Boolean): NavigationMenu {
    override fun createView(): View {
        return view
    }

    override fun supported() = true
}
