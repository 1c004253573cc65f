package com.evsanor.pressreader.android.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The row that holds an ad banner in the feeds: full width, as tall as the banner put into it.
 */
class AdWrapper(context: Context) : FrameLayout(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
