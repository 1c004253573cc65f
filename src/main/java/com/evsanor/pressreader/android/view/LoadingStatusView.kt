package com.evsanor.pressreader.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The box a list shows in place of its rows while they load or when loading failed.
 */
class LoadingStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
