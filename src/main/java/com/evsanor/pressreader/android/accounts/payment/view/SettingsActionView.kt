package com.evsanor.pressreader.android.accounts.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evsanor.pressreader.android.accounts.databinding.SettingsActionViewBinding

/**
 * A settings row naming an action; the caller sets what a tap does.
 */
class SettingsActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = SettingsActionViewBinding.inflate(LayoutInflater.from(context), this, true)

    val name: TextView get() = binding.name
    val divider: View get() = binding.divider

    init {
        isClickable = true
        isFocusable = true
        // The layout names the action with android:text.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        binding.name.text = a.getText(0)
        a.recycle()
    }
}
