/*
 * Event naming one page-view action from a fixed enum, which may be null, plus an optional View.
 */
package com.evsanor.pressreader.android.core.events

import android.view.View

class PageViewEvent(val actions: Actions?) {
    enum class Actions {
        Title,
        PageSlider,
        SetCurrentPage,
        PageMode,
        PageView,
        TextView,
        Radio,
        Font,
        FontIncrease,
        FontDecrease,
        More,
        Favorites,
        Share,
        Bookmarks,
    }

    var view: View? = null

    /**
     * Secondary constructor; if only the primary one is used, view stays null.
     */
    constructor(actions: Actions?, view: View?) : this(actions) {
        this.view = view
    }
}
