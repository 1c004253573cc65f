/*
 * A settings row with a name, a description and a SwitchCompat, inflated into this FrameLayout.
 * The getters hand out the bound views, so callers set text, switch state and listeners on them
 * directly. Only the name is filled from an XML attribute.
 */
package com.evsanor.pressreader.android.accounts.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.evsanor.pressreader.android.accounts.databinding.SettingsCheckboxViewBinding

/**
 * A settings row with a name, a description and an on/off switch.
 */
class SettingsCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the inflated layout is attached to this view as it is created.
     */
    private val binding = SettingsCheckboxViewBinding.inflate(LayoutInflater.from(context), this, true)

    val name: TextView get() = binding.name
    val description: TextView get() = binding.description
    val checkBox: SwitchCompat get() = binding.checkbox
    val divider: View get() = binding.divider

    init {
        // The layout names the setting with android:text.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        // Index 0 is the only attribute requested; getText gives null when android:text is absent,
        // leaving the name empty.
        binding.name.text = a.getText(0)
        // A TypedArray must be recycled after use, so this comes right after the only read.
        a.recycle()
    }
}
