package com.evsanor.pressreader.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The progress frame over a thumbnail that is loading. */
open class LogoLoaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
