package com.evsanor.pressreader.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The order screen's scrolling body. */
open class ParallaxScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs)
