package com.evsanor.pressreader.android.mylibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The library's filter panel (tablet layouts). */
open class DownloadedFilterPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
