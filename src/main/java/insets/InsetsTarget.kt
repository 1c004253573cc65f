package insets

import android.view.View

/**
 * The padding a view had before the window's insets were added to it, so that each dispatch of
 * insets adds them to the view's own padding once.
 */
data class InsetsTarget(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    constructor(view: View) : this(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
}
