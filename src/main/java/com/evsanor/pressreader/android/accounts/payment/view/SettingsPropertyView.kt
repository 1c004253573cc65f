/*
 * A FrameLayout that inflates its row layout into itself once, at construction, and hands callers
 * the row's name and value text views and its divider to fill, style or hide.
 */
package com.evsanor.pressreader.android.accounts.payment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evsanor.pressreader.android.accounts.databinding.SettingsPropertyViewBinding

/**
 * A settings row showing a property: its name and its value.
 */
class SettingsPropertyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the row's views become children of this view and the
     * binding's root is not added again.
     */
    private val binding = SettingsPropertyViewBinding.inflate(LayoutInflater.from(context), this, true)

    val name: TextView get() = binding.name
    val value: TextView get() = binding.value
    val divider: View get() = binding.divider
}
