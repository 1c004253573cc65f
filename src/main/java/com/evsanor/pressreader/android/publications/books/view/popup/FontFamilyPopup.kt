/*
 * Lists six font choices in a popup; tapping one sends its name to the listener and then redraws
 * the check marks. The marked row is read from userSettings.booksFontFamily rather than kept here,
 * so the check moves only if onFontSelected has already stored the new name. The toolbar back
 * arrow dismisses with a switching flag, so the listener gets onBackFromFontFamilyPopup instead of
 * onFontFamilyPopupClosed. dismiss() drops the listener, so no callbacks fire afterwards.
 */
package com.evsanor.pressreader.android.publications.books.view.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.books.R

class FontFamilyPopup(context: Context, private var listener: Listener?) : PopupWindow(context) {

    interface Listener {
        fun onFontSelected(font: String)
        fun onBackFromFontFamilyPopup()
        fun onFontFamilyPopupClosed()
    }

    private val fontStyleLibreBaskerville: TextView
    private val fontStyleOldStyle: TextView
    private val fontStyleNeutral: TextView
    private val fontStyleHumanist: TextView
    private val fontStyleMonospace: TextView
    private val fontStyleDefault: TextView

    /**
     * Set only by the back arrow, so that dismiss() skips the closed callback.
     */
    private var isSwitchingToAnotherPopup: Boolean = false

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.font_family_popup, null)

        contentView = view
        val appUsableScreenSize = GlobalConfiguration.getAppUsableScreenSize(context)
        width = context.resources.getDimension(R.dimen.book_reader_font_family_popup_width).toInt()
            .coerceAtMost(appUsableScreenSize.x)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        fontStyleLibreBaskerville = contentView.findViewById(R.id.fontstyle_libre_baskerville)
        fontStyleOldStyle = contentView.findViewById(R.id.fontstyle_oldStyle)
        fontStyleNeutral = contentView.findViewById(R.id.fontstyle_neutral)
        fontStyleHumanist = contentView.findViewById(R.id.fontstyle_humanist)
        fontStyleMonospace = contentView.findViewById(R.id.fontstyle_monospace)
        fontStyleDefault = contentView.findViewById(R.id.fontstyle_default)
        bind(contentView)
    }

    private fun addListener(button: View) {
        // The name is computed once here and captured by the click handler.
        val s = fontForButton(button)
        button.setOnClickListener {
            listener?.onFontSelected(s)
            updateFontSelected()
        }
    }

    private fun bind(view: View) {
        updateFontSelected()
        // Only the Libre Baskerville row loads its own typeface from assets; the other rows keep
        // their layout styling.
        fontStyleLibreBaskerville.typeface =
            Typeface.createFromAsset(
                view.context.assets,
                "ThirdParty/Fonts/libre-baskerville/LibreBaskerville-Regular.otf"
            )
        addListener(fontStyleLibreBaskerville)
        addListener(fontStyleOldStyle)
        addListener(fontStyleNeutral)
        addListener(fontStyleHumanist)
        addListener(fontStyleMonospace)
        addListener(fontStyleDefault)
        val fontFamilyToolbar = view.findViewById<Toolbar>(R.id.font_family_toolbar)
        fontFamilyToolbar.setNavigationOnClickListener {
            // Once dismiss() has nulled the listener, the back arrow does nothing, and it no
            // longer closes the popup either.
            listener?.run {
                isSwitchingToAnotherPopup = true
                dismiss()
                // Still reaches the host after dismiss(), because run kept the listener as its
                // receiver.
                onBackFromFontFamilyPopup()
            }
        }
    }

    private fun fontForButton(button: View): String {
        // Rows are matched by object equality; any other view maps to an empty string.
        return when (button) {
            fontStyleLibreBaskerville -> "Libre Baskerville"
            fontStyleOldStyle -> "old-style"
            fontStyleNeutral -> "neutral"
            fontStyleHumanist -> "humanist"
            fontStyleMonospace -> "monospace"
            fontStyleDefault -> "default"
            else -> {
                ""
            }
        }
    }

    private fun updateFontSelected() {
        val f = ServiceLocator.getInstance().userSettings.booksFontFamily
        val buttons = listOf(
            fontStyleLibreBaskerville,
            fontStyleOldStyle,
            fontStyleNeutral,
            fontStyleHumanist,
            fontStyleMonospace,
            fontStyleDefault
        )
        for (button in buttons) {
            // For example, a stored "humanist" checks only the humanist row, and a stored value
            // matching no row leaves every row unchecked.
            if (f == fontForButton(button)) {
                button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_font_selected_check, 0, 0, 0)
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_font_unselected, 0, 0, 0)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        if(!isSwitchingToAnotherPopup) {
            listener?.onFontFamilyPopupClosed()
        }
        listener = null
    }

    /**
     * Despite the name, the popup is placed at the bottom-end of the anchor's window, shifted by
     * the offset dimensions.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAtLocation(
            anchor,
            Gravity.END or Gravity.BOTTOM,
            contentView.context.resources.getDimensionPixelOffset(R.dimen.book_reader_font_family_popup_offset_x),
            contentView.context.resources.getDimensionPixelOffset(R.dimen.book_reader_font_family_popup_offset_y)
        )
    }
}
