package com.evsanor.pressreader.android.core.hotzone.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The catalogue's HotSpot button: the HotSpot icon tinted by the programme's status (the
 * HotzoneController's drawable), shown while the reader's account takes part in the programme.
 */
class HotSpotFloatingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs)
