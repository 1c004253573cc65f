/*
 * Builds a focusable book-reader settings popup where the reader picks the reading mode, column
 * spread, text alignment and font size, and can open a font-family chooser. The constructor looks
 * up each control and then calls bind, which wires the clicks so each control reports to the
 * Listener as a string code or an enum value. The host pushes the current settings in through the
 * set…Selected methods and shows the popup with showAsDropDown. It learns of closing through
 * onFontPopupClosed, unless the close came from tapping the font label. Dismissing clears the
 * listener, so a dismissed instance sends no further callbacks.
 */
package com.evsanor.pressreader.android.publications.books.view.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.reader.books.BookLineHeight
import com.evsanor.pressreader.android.core.reader.books.BookTextAlignment
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.books.R
import com.evsanor.pressreader.android.utils.extensions.isLandscape

/**
 * listener is a var so dismiss can clear it. Every callback goes through listener?., so once it is
 * null, taps on the controls do nothing.
 */
class BookFontPopup(context: Context, private var listener: Listener?) : PopupWindow(context) {

    private val readingModeDayButton: RadioButton
    private val readingModeSepiaButton: RadioButton
    private val readingModeNightButton: RadioButton
    private val spreadModeDelimiter: View
    private val spreadMode: View
    private val spreadModeAuto: RadioButton
    private val spreadModeOneColumn: RadioButton
    private val spreadModeTwoColumns: RadioButton
    private val alignmentLeft: ImageButton
    private val alignmentJustify: ImageButton

    /**
     * Set to true only by a tap on the font label and never reset. It tells dismiss to skip
     * onFontPopupClosed, because the host is opening another popup instead.
     */
    private var isSwitchingToAnotherPopup: Boolean = false

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.book_font_popup, null)

        // Each dimension is clamped to the usable screen size. For example, a 400 px width
        // resource on a 360 px wide screen gives a width of 360.
        val screenSize = GlobalConfiguration.getAppUsableScreenSize(context)
        width = context.resources.getDimension(R.dimen.book_reader_font_popup_width).toInt().coerceAtMost(screenSize.x)
        height = context.resources.getDimension(R.dimen.book_reader_font_popup_height).toInt().coerceAtMost(screenSize.y)
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // popup menu views
        readingModeDayButton =
            contentView.findViewById(R.id.readingmode_day)
        readingModeSepiaButton =
            contentView.findViewById(R.id.readingmode_sepia)
        readingModeNightButton =
            contentView.findViewById(R.id.readingmode_night)
        spreadModeDelimiter = contentView.findViewById(R.id.spreadmode_delimiter)
        spreadMode = contentView.findViewById(R.id.spreadmode)
        spreadModeAuto = contentView.findViewById(R.id.spreadmode_auto)
        spreadModeOneColumn = contentView.findViewById(R.id.spreadmode_single)
        spreadModeTwoColumns = contentView.findViewById(R.id.spreadmode_double)
        alignmentLeft =
            contentView.findViewById<ImageButton>(R.id.alignment_left_image_button).apply {
                isActivated = false
            }
        alignmentJustify =
            contentView.findViewById<ImageButton>(R.id.alignment_justify_image_button).apply {
                isActivated = false
            }

        // Must run after every field above is assigned, because bind registers click handlers on
        // them.
        bind(contentView)
    }

    /**
     * Turns a font label into the entry to the font-family chooser: a tap notifies the host, marks
     * the close as a switch and then dismisses.
     */
    private fun addListener(button: View) {
        button.setOnClickListener {
            listener?.onTapFontFamily()
            isSwitchingToAnotherPopup = true
            dismiss()
        }
    }

    private fun bind(container: View) {
        // The spread row and its delimiter are shown only on tablets. On phones they stay hidden
        // but are still wired.
        spreadModeDelimiter.isVisible = GlobalConfiguration.isTablet()
        spreadMode.isVisible = GlobalConfiguration.isTablet()
        spreadModeAuto.setOnClickListener(::onSpreadModeButtonClicked)
        spreadModeOneColumn.setOnClickListener(::onSpreadModeButtonClicked)
        spreadModeTwoColumns.setOnClickListener(::onSpreadModeButtonClicked)

        readingModeDayButton.setOnClickListener(::onReadingModeButtonClicked)
        readingModeNightButton.setOnClickListener(::onReadingModeButtonClicked)
        readingModeSepiaButton.setOnClickListener(::onReadingModeButtonClicked)

        alignmentJustify.setOnClickListener(::onTextAlignmentButtonClicked)
        alignmentLeft.setOnClickListener(::onTextAlignmentButtonClicked)

        // Becomes true once any named font label matches the stored font-family setting.
        var isActive = false
        val fonts = ServiceLocator.getInstance().userSettings.booksFontFamily

        // This label is drawn in its own typeface, loaded from the app's assets on every bind.
        with(container.findViewById<TextView>(R.id.fontstyle_libre_baskerville)) {
            typeface = Typeface.createFromAsset(
                container.context.assets,
                "ThirdParty/Fonts/libre-baskerville/LibreBaskerville-Regular.otf"
            )
            isActive = bindFontIfSelected(this, "Libre Baskerville", fonts)
        }
        // fontsData and fontsViews are parallel lists matched by index. For example, i = 2 pairs
        // "humanist" with fontstyle_humanist, so both lists must keep the same order and length.
        val fontsData = listOf("old-style", "neutral", "humanist", "monospace")
        val fontsViews = listOf(
            R.id.fontstyle_oldStyle,
            R.id.fontstyle_neutral,
            R.id.fontstyle_humanist,
            R.id.fontstyle_monospace
        )

        fontsData.forEachIndexed { i, font ->
            val v = container.findViewById<TextView>(fontsViews[i])
            // The infix or evaluates both sides, so every label has its visibility set even after
            // an earlier match. This hides every label except the selected one.
            isActive = isActive or bindFontIfSelected(v, font, fonts)
        }
        val defaultStyle = container.findViewById<TextView>(R.id.fontstyle_default)
        // The default label is shown and made clickable only when nothing matched. For example, a
        // stored value of "serif" hides all five named labels and shows the default instead.
        defaultStyle.isVisible = if (!isActive) {
            addListener(defaultStyle)
            true
        } else {
            false
        }

        // The size buttons only forward taps; the popup stays open so the reader can tap
        // repeatedly.
        container.findViewById<View>(R.id.fontsize_decrease).setOnClickListener {
            listener?.onTapFontDecrease()
        }
        container.findViewById<View>(R.id.fontsize_increase).setOnClickListener {
            listener?.onTapFontIncrease()
        }
    }

    private fun bindFontIfSelected(
        view: View,
        font: String,
        selectedFont: String
    ): Boolean {
        // An exact, case-sensitive string comparison against the stored setting.
        val isSelected = selectedFont == font

        if (isSelected) {
            addListener(view)
        }
        view.isVisible = isSelected
        return isSelected
    }


    private fun onReadingModeButtonClicked(button: View) {
        // Matches the clicked view against the field instances. Any other view maps to null and is
        // ignored.
        val readingMode = when (button) {
            readingModeDayButton -> "day"
            readingModeSepiaButton -> "sepia"
            readingModeNightButton -> "night"
            else -> null
        }
        readingMode?.let { listener?.onReadingModeChanged(it) }
    }

    private fun onSpreadModeButtonClicked(button: View) {
        val spreadMode = when (button) {
            spreadModeAuto -> "auto"
            spreadModeOneColumn -> "single"
            spreadModeTwoColumns -> "double"
            else -> null
        }
        spreadMode?.let { listener?.onSpreadModeChanged(it) }
    }

    /**
     * Both activated flags are set here before the listener is notified, so the two buttons stay
     * mutually exclusive without any round trip through the host.
     */
    private fun onTextAlignmentButtonClicked(button: View) {
        when (button) {
            alignmentLeft -> {
                alignmentLeft.isActivated = true
                alignmentJustify.isActivated = false
                listener?.onTextAlignmentChanged(BookTextAlignment.LEFT)
            }
            alignmentJustify -> {
                alignmentJustify.isActivated = true
                alignmentLeft.isActivated = false
                listener?.onTextAlignmentChanged(BookTextAlignment.JUSTIFY)
            }
        }
    }

    private fun onTextSpacingButtonClicked(button: View) {
    }

    private fun unSelectTextSpacingButton() {
    }

    /**
     * The listener is read after super.dismiss() and cleared last. A font-label switch therefore
     * closes silently, while every other close reports onFontPopupClosed once.
     */
    override fun dismiss() {
        super.dismiss()

        if (!isSwitchingToAnotherPopup) {
            listener?.onFontPopupClosed()
        }

        listener = null
    }

    /**
     * Checks the radio button for a known mode string. An unknown string leaves the current checks
     * unchanged.
     */
    fun setReadingModeSelected(mode: String) {
        val button = when (mode) {
            "day" -> readingModeDayButton
            "sepia" -> readingModeSepiaButton
            "night" -> readingModeNightButton
            else -> null
        }
        button?.isChecked = true
    }

    fun setSpreadModeSelected(mode: String) {
        val button = when (mode) {
            "auto" -> spreadModeAuto
            "single" -> spreadModeOneColumn
            "double" -> spreadModeTwoColumns
            else -> null
        }
        button?.isChecked = true
    }

    /**
     * Only activates the matching button and never deactivates the other, so it relies on both
     * buttons starting deactivated.
     */
    fun setTextAlignmentSelected(alignment: BookTextAlignment) {
        val button = when (alignment) {
            BookTextAlignment.LEFT -> alignmentLeft
            BookTextAlignment.JUSTIFY -> alignmentJustify
            else -> null
        }
        button?.isActivated = true
    }

    fun setTextSpacingSelected(lineHeight: Float) {
    }

    /**
     * Replaces drop-down placement with showAtLocation, where the anchor only supplies the window.
     * On tablets or in landscape the popup sits at the bottom-end corner, and otherwise at the
     * bottom. The pixel offsets from the resources shift it from that corner.
     */
    override fun showAsDropDown(anchor: View) {
        val gravity =
            if (
                GlobalConfiguration.isTablet() ||
                contentView.context.isLandscape()
            ) {
                Gravity.BOTTOM or Gravity.END
            } else {
                Gravity.BOTTOM
            }
        showAtLocation(
            anchor,
            gravity,
            contentView.context.resources.getDimensionPixelOffset(R.dimen.book_reader_font_popup_offset_x),
            contentView.context.resources.getDimensionPixelOffset(R.dimen.book_reader_font_popup_offset_y)
        )
    }

    interface Listener {
        fun onTapFontFamily()
        fun onTapFontIncrease()
        fun onTapFontDecrease()
        fun onReadingModeChanged(readingMode: String)
        fun onSpreadModeChanged(spreadMode: String)
        fun onTextAlignmentChanged(textAlignment: BookTextAlignment)
        fun onLineHeightChanged(lineHeight: BookLineHeight)
        fun onFontPopupClosed()
    }

    companion object {
        val fontPaths = listOf(
            "https://assets.flowpub.io/ThirdParty/Fonts/libre-baskerville/libre-baskerville.css"
        )
    }
}
