package com.evsanor.pressreader.android.reading.nativeflow.dialog.autotranslate

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.R

/**
 * The auto-translation prompt's content: its message and the "don't show this again" box that
 * the dialog's buttons read when pressed.
 */
class AutoTranslatePromptView(context: Context) : LinearLayout(context) {

    private val message = TextView(context)
    private val doNotShow = CheckBox(context).apply { setText(R.string.dont_show_this_again) }

    init {
        orientation = VERTICAL
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, 0)
        addView(message)
        addView(doNotShow)
    }

    fun bind(text: CharSequence) {
        message.text = text
    }

    fun doNotShowAgain(): Boolean = doNotShow.isChecked
}
