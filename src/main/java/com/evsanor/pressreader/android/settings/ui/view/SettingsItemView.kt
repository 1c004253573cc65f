package com.evsanor.pressreader.android.settings.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.evsanor.pressreader.android.settings.databinding.LayoutSettingsItemBinding

/**
 * One row of the settings page (layout_settings_item): its title, its value or description below, and
 * a checkbox for a setting that is on or off. A row with a checkbox toggles it on a tap and reports the
 * new state; another row runs its action.
 */
class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutSettingsItemBinding = LayoutSettingsItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding * 4 / 3, padding, padding, padding)
        isClickable = true
        binding.checkbox.isVisible = false
        binding.tvDescription.isVisible = false
    }

    val title get() = binding.tvTitle.text.toString()

    /** The title, and the value or description (none when empty). */
    fun bind(title: CharSequence, description: CharSequence? = null) {
        binding.tvTitle.text = title
        binding.tvDescription.text = description
        binding.tvDescription.isVisible = !description.isNullOrEmpty()
    }

    /** A setting that is on or off: the checkbox shows [checked], a tap toggles it and tells [onChanged]. */
    fun bindCheckbox(checked: Boolean, onChanged: (Boolean) -> Unit) {
        binding.checkbox.isVisible = true
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = checked
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> onChanged(isChecked) }
        setOnClickListener { binding.checkbox.toggle() }
    }

    val isChecked get() = binding.checkbox.isVisible && binding.checkbox.isChecked
}
