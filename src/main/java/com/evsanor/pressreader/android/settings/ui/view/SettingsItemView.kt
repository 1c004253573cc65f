package com.evsanor.pressreader.android.settings.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsanor.pressreader.android.settings.databinding.LayoutSettingsItemBinding

/**
 * One row of the settings page: a title with a description, and a checkbox (layout_settings_item).
 */
class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutSettingsItemBinding = LayoutSettingsItemBinding.inflate(LayoutInflater.from(context), this)
}
