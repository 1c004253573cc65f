package com.evsanor.pressreader.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/** The reader's root: a DrawerLayout over its window (activity_document_reader). */
class PRDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DrawerLayout(context, attrs)
