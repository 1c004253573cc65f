package com.evsanor.pressreader.android.core.hotzone.ui

import android.content.Context
import android.util.AttributeSet
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.core.hotzone.model.Status
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The catalogue's HotSpot button: the HotSpot icon tinted by the programme's status (the
 * HotzoneController's drawable), shown while the reader's account takes part in the programme.
 */
class HotSpotFloatingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {

    /** Shows the HotSpot icon tinted for the programme's status (the catalogue module's HotSpotButton). */
    fun initResource(status: Status) {
        setImageDrawable(ServiceLocator.getInstance().hotzoneController.getHotzoneResource(status))
    }
}
