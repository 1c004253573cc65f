/*
 * Shows a popup for a text selection in a book reader, with a search button and a row of color
 * circles, and reports the user's choices to a Listener. The constructor inflates the layout, and
 * bind builds one ImageView per entry of highlightColors, drawing the circle for
 * content.selectedColor as selected. Each color click goes through changeHighlightSelection. It
 * first turns the click into an Add, Update or Remove action, using previousAction as state, and
 * sends that action to the listener. It then redraws the circles, tracking the marked view in
 * selectedImageViewId. Callers place the window with showAtLocation, passing the selection's
 * rectangles.
 */
package com.evsanor.pressreader.android.publications.books.view.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.model.BookSingleHighlight
import com.evsanor.pressreader.android.core.model.BookSingleLocation
import com.evsanor.pressreader.android.publications.books.R
import com.evsanor.pressreader.android.publications.books.model.HighlightColor
import com.evsanor.pressreader.android.publications.books.model.highlightColors
import io.flowpub.androidsdk.navigator.Rect
import io.flowpub.androidsdk.publication.Locator
import java.util.Date

/**
 * A focusable popup whose listener gets search and highlight actions until dismiss clears it;
 * content describes the selection and any color it already has.
 */
internal class BookHighlightPopup(
    context: Context,
    private val content: BookHighlightContent,
    listener: Listener?
) :
    PopupWindow(context) {

    /**
     * Row that bind fills with one circle view per highlight color; the refresh methods look views
     * up in it by id.
     */
    private val colorContainer: LinearLayoutCompat

    /**
     * View id of the circle currently drawn as selected, or NO_SELECTED_COLOR_ID when none is; set
     * first by setColorCircleDrawable, then by refreshColorContainer.
     */
    private var selectedImageViewId = NO_SELECTED_COLOR_ID
    /**
     * Nullable so that dismiss can drop it; clicks after that send nothing.
     */
    private var listener: Listener?

    private var imageViewIdToColor: MutableMap<HighlightColor, Int> = mutableMapOf()
    /**
     * Last action sent to the listener; null until the first color click, after which each new
     * action is derived from it instead of from content.
     */
    private var previousAction: BookHighlightAction? = null

    init {
        // Inflated with no parent, so the layout's root params are not applied; the window's own
        // size is set to wrap content below.
        contentView = LayoutInflater.from(context).inflate(R.layout.book_highlights_popup, null)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // A transparent background keeps the window frame invisible, so only the inflated layout
        // is drawn.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Must be found before bind runs, since bind clears and fills it.
        colorContainer = contentView.findViewById(R.id.color_container)

        this.listener = listener

        bind(contentView)
    }

    private fun bind(view: View) {
        with(view) {
            val searchTextView = findViewById<View>(R.id.search_text_view)
            searchTextView.setOnClickListener {
                // The listener is called before dismiss, which clears it.
                listener?.onSearchClicked(content.text)
                dismiss()
            }
            // Search is only offered for selections of at most nine spaces
            val wordsCount = content.text.count { it == ' ' }
            // For example, "one two three" has two spaces and keeps search enabled; eleven words
            // separated by single spaces have ten spaces and disable it.
            searchTextView.isEnabled = wordsCount <= 9

            // Resets the container, the color-to-id map and the selection together, so the rebuilt
            // circles and the map stay in step.
            colorContainer.removeAllViews()
            imageViewIdToColor.clear()
            selectedImageViewId = NO_SELECTED_COLOR_ID

            val r = context.resources
            highlightColors.forEach { colorItem ->
                val colorImageView = ImageView(context).apply {
                    // A generated id lets refreshColorContainer find this view in colorContainer
                    // later.
                    id = ViewCompat.generateViewId()
                    layoutParams =
                        LinearLayoutCompat.LayoutParams(
                            r.getDimensionPixelOffset(R.dimen.book_reader_highlight_popup_color_item_width),
                            r.getDimensionPixelOffset(R.dimen.book_reader_highlight_popup_color_item_height)
                        ).apply {
                            marginStart =
                                r.getDimensionPixelOffset(R.dimen.book_reader_highlight_popup_color_item_padding)
                            marginEnd =
                                r.getDimensionPixelOffset(R.dimen.book_reader_highlight_popup_color_item_padding)
                        }
                    scaleType = ImageView.ScaleType.CENTER
                    // Draws the initial state and may record this view as selected, so it runs
                    // after the id is assigned above.
                    setColorCircleDrawable(this, colorItem)
                    setOnClickListener {
                        changeHighlightSelection(colorItem)
                    }
                }
                // The map is keyed by color, with the view id as value; refreshColorContainer
                // reads it in both directions.
                imageViewIdToColor[colorItem] = colorImageView.id
                colorContainer.addView(colorImageView)
            }
        }
    }

    /**
     * The action is built from previousAction before the circles change. Both steps follow the
     * same toggle rule, so clicking the marked color removes the highlight and also unmarks it.
     */
    private fun changeHighlightSelection(clickedOnColor: HighlightColor) {
        listener?.performAction(createBookHighlightAction(clickedOnColor))
        refreshColorContainer(clickedOnColor)
    }

    /**
     * Works as a small state machine over previousAction and stores each result back into it.
     * Example: with no existing color, clicks on A, A, B give Add(A), Remove(A), Add(B); with an
     * existing highlight in A, clicks on B then B give Update(B) then Remove(B).
     */
    private fun createBookHighlightAction(clickedOnColor: HighlightColor): BookHighlightAction {
        return when (val previousAction = previousAction) {
            is BookHighlightAction.Add, is BookHighlightAction.Update -> {
                // Colors are compared by hex code, the only color data the stored highlight keeps.
                if (previousAction.bookSingleHighlight.color == clickedOnColor.hexColorCode) {
                    // A Remove keeps the highlight's current color and only refreshes the date.
                    BookHighlightAction.Remove(
                        previousAction.bookSingleHighlight.copy(date = Date())
                    ).also {
                        this.previousAction = it
                    }
                } else {
                    BookHighlightAction.Update(
                        previousAction.bookSingleHighlight.copy(
                            color = clickedOnColor.hexColorCode,
                            date = Date()
                        )
                    ).also {
                        this.previousAction = it
                    }
                }
            }
            is BookHighlightAction.Remove ->
                BookHighlightAction.Add(
                    previousAction.bookSingleHighlight.copy(
                        color = clickedOnColor.hexColorCode,
                        date = Date()
                    )
                ).also {
                    this.previousAction = it
                }
            else -> {
                // First click: builds the highlight from content, passing empty strings for two
                // fields and converting the start and end locators.
                val bookSingleHighlight = BookSingleHighlight(
                    content.highlightId,
                    "",
                    content.text,
                    "",
                    BookSingleLocation.fromLocator(content.start),
                    BookSingleLocation.fromLocator(content.end),
                    clickedOnColor.hexColorCode,
                    Date()
                )
                // An existing color means a highlight is already stored, so the click changes or
                // removes it rather than adding one.
                if (content.selectedColor != null) {
                    if (content.selectedColor != clickedOnColor)
                        BookHighlightAction.Update(bookSingleHighlight).also {
                            this.previousAction = it
                        } else
                        BookHighlightAction.Remove(bookSingleHighlight).also {
                            this.previousAction = it
                        }
                } else {
                    BookHighlightAction.Add(bookSingleHighlight).also {
                        this.previousAction = it
                    }
                }
            }
        }
    }

    /**
     * Selected look: the filled color circle with a stroke-only oval in the selected-state color
     * layered on top, which gives a ring around it.
     */
    private fun getAppliedColorCircleDrawable(highlightColor: HighlightColor): LayerDrawable {
        val context = contentView.context
        val selectingGradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadii = FloatArray(8)
            // Color.parseColor throws IllegalArgumentException if hexColorCode is not a parsable
            // color string.
            setColor(Color.parseColor(highlightColor.hexColorCode))
        }

        val selectedColorGradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadii = FloatArray(8)
            setStroke(
                context.resources.getDimensionPixelOffset(
                    R.dimen.book_reader_highlight_popup_selected_color_stroke_width
                ),
                ContextCompat.getColor(
                    context,
                    R.color.book_reader_highlight_popup_selected
                )
            )
        }

        return LayerDrawable(arrayOf(selectingGradientDrawable, selectedColorGradientDrawable))
    }

    /**
     * Unselected look: a single filled circle, wrapped in a LayerDrawable like the selected look.
     */
    private fun getAvailableColorCircleDrawable(highlightColor: HighlightColor): LayerDrawable {
        val selectableGradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadii = FloatArray(8)
            setColor(Color.parseColor(highlightColor.hexColorCode))
        }
        return LayerDrawable(arrayOf(selectableGradientDrawable))
    }

    /**
     * Chooses the look by equality with selected; passing null always yields the unselected
     * circle.
     */
    private fun getColorCircleDrawable(
        selected: HighlightColor?,
        highlightColor: HighlightColor
    ): LayerDrawable {
        return if (highlightColor == selected) {
            getAppliedColorCircleDrawable(highlightColor)
        } else {
            getAvailableColorCircleDrawable(highlightColor)
        }
    }

    /**
     * Toggles the clicked color. If its view is already marked, it is unmarked and nothing stays
     * marked; otherwise it is marked, and the previously marked circle, if any, is redrawn plain.
     */
    private fun refreshColorContainer(selectedColor: HighlightColor) {
        // A color missing from the map falls back to NO_SELECTED_COLOR_ID.
        val selectedColorId = imageViewIdToColor[selectedColor] ?: NO_SELECTED_COLOR_ID
        if (selectedColorId == selectedImageViewId) {
            with(colorContainer.findViewById<ImageView>(selectedColorId)) {
                background = getColorCircleDrawable(null, selectedColor)
                setImageDrawable(null)
            }
            selectedImageViewId = NO_SELECTED_COLOR_ID
        } else {
            with(colorContainer.findViewById<ImageView>(selectedColorId)) {
                background = getColorCircleDrawable(selectedColor, selectedColor)
                setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_highlight_selected)
                )
            }
            // Finds the previously marked color by its view id. When nothing was marked, the id is
            // NO_SELECTED_COLOR_ID, which generated ids never equal, so no circle is reset.
            val otherSelectedColor =
                imageViewIdToColor.filterValues {
                    it == selectedImageViewId
                }.keys.firstOrNull()
            otherSelectedColor?.let { otherSelectedColor1 ->
                with(colorContainer.findViewById<ImageView>(selectedImageViewId)) {
                    background = getColorCircleDrawable(null, otherSelectedColor1)
                    setImageDrawable(null)
                }
            }
            // Updated last, because the lookup above needs the old id.
            selectedImageViewId = selectedColorId
        }
    }

    /**
     * Initial drawing from content.selectedColor. A matching circle gets the check icon and its id
     * becomes the starting selection, so a first click on it unmarks it.
     */
    private fun setColorCircleDrawable(imageView: ImageView, highlightColor: HighlightColor) {
        if (content.selectedColor != null) {
            val isColorSelected = content.selectedColor == highlightColor
            with(imageView) {
                background =
                    getColorCircleDrawable(content.selectedColor, highlightColor)
                setImageDrawable(if (isColorSelected) {
                    ContextCompat.getDrawable(
                        contentView.context,
                        R.drawable.ic_highlight_selected
                    )
                } else {
                    null
                })
            }
            if (isColorSelected)
                selectedImageViewId = imageView.id
        } else {
            imageView.background =
                getColorCircleDrawable(null, highlightColor)
            imageView.setImageDrawable(null)
        }
    }

    /**
     * Clearing the listener after the window closes stops any later click from reaching it.
     */
    override fun dismiss() {
        super.dismiss()
        listener = null
    }

    /**
     * Places the popup using the selection's rectangles, scaled by display density into pixels.
     * rects must not be empty, since first() throws otherwise. With a null parent, density falls
     * back to 1 and every popup dimension to 0.
     */
    fun showAtLocation(parent: View?, rects: List<Rect>) {
        val context = parent?.context
        val r = context?.resources
        val density = r?.displayMetrics?.density ?: 1f
        val hasSelectedMoreThanOneRow = rects.count() > 1

        val selectedAreaHeight = (rects.first().height * density).toInt()
        val selectedAreaWidth = (rects.first().width * density).toInt()
        val selectedAreaX = (rects.first().x * density).toInt()
        val selectedAreaY = (rects.first().y * density).toInt()

        // For multi-row selections, this is the last rectangle's top y in pixels, otherwise the
        // first's; adding its height gives the selection's bottom.
        val selectedLargestAreaX: Int =
            if (hasSelectedMoreThanOneRow)
                (rects.last().y * density).toInt()
            else
                selectedAreaY

        val selectedLargestAreaHeight = if (hasSelectedMoreThanOneRow)
            (rects.last().height * density).toInt()
        else
            selectedAreaHeight

        val screenWidth = GlobalConfiguration.getRealScreenWidth(context)
        val usableScreenHeight = GlobalConfiguration.getAppUsableScreenSize(context).y

        val popupHeight =
            r?.getDimensionPixelOffset(R.dimen.book_reader_highlight_popup_height) ?: 0
        val popupWidth =
            r?.getDimensionPixelOffset(R.dimen.book_reader_highlight_popup_width) ?: 0
        val popupOffsetYAboveSelected =
            r?.getDimensionPixelOffset(R.dimen.book_reader_highlight_popup_offset_y_for_above_placement)
                ?: 0
        val popupOffsetYBelowSelected =
            r?.getDimensionPixelOffset(R.dimen.book_reader_highlight_popup_offset_y_for_below_placement)
                ?: 0

        // Prefer placing above the selection, then below it, else center vertically
        val popupShouldBePlacedBelowSelected =
            usableScreenHeight - selectedLargestAreaX - selectedLargestAreaHeight - popupOffsetYBelowSelected > popupHeight
        // Placing the popup above needs room for the popup and its offset above the first row's
        // top. Placing it below needs more than the popup's height between the usable screen
        // height and the last row's bottom plus offset.
        val popupShouldBePlacedAboveSelected =
            popupHeight + popupOffsetYAboveSelected < selectedAreaY
        // Y is shifted by half the popup height. Example: selection top 200 px, popup height 120,
        // above offset 20: 120 + 20 < 200, so popupY = 200 - 60 - 20 = 120. If neither side fits,
        // the popup is centered on the usable screen height.
        val popupY: Int =
            when {
                popupShouldBePlacedAboveSelected ->
                    selectedAreaY - popupHeight / 2 - popupOffsetYAboveSelected
                popupShouldBePlacedBelowSelected ->
                    selectedLargestAreaX + popupHeight / 2 + popupOffsetYBelowSelected + selectedLargestAreaHeight
                else -> usableScreenHeight / 2 - popupHeight / 2
            }

        // Multi-row: the popup is centered between the leftmost start and the rightmost end, with
        // the end clamped to screenWidth.
        val popupX = if (hasSelectedMoreThanOneRow) {
            val selectedAreaXStart = rects.minByOrNull { it.x }
                ?.let { (it.x * density).toInt() } ?: 0
            val selectedAreaXEnd =
                rects
                    .maxByOrNull { rect -> (rect.x * density + rect.width * density) }
                    ?.let { (it.x * density + it.width * density).toInt() }
                    ?.coerceAtMost(screenWidth) ?: screenWidth

            // Each half is integer-divided, so the result can be one below the exact midpoint: 41
            // and 300 give 20 + 150 = 170, where the exact value is 170.5.
            val middleOfSelected = selectedAreaXStart / 2 + selectedAreaXEnd / 2

            middleOfSelected - popupWidth / 2
        } else {
            // True only when a popup centered on the selection would cross both the right and the
            // left screen edge; it is then left-aligned with the selection. Example: popupWidth
            // 400, screen 300, x 50, width 100: 200 <= 200 and 50 <= 150, so popupX = 50. On a
            // 1000 px screen the first test fails, and popupX = 50 - 150 = -100.
            val isSelectedNotFitsScreenFully =
                screenWidth - (selectedAreaX + selectedAreaWidth / 2) <=
                        popupWidth / 2 &&
                        selectedAreaX <= popupWidth / 2 - selectedAreaWidth / 2
            if (!isSelectedNotFitsScreenFully)
                selectedAreaX - (popupWidth / 2 - selectedAreaWidth / 2)
            else selectedAreaX
        }
        // With NO_GRAVITY the coordinates are taken as offsets from the top-left corner.
        super.showAtLocation(parent, Gravity.NO_GRAVITY, popupX, popupY)
    }

    /**
     * Input for the popup: the highlight id, the selected text and its locator range, plus the
     * color of an existing highlight, or null when the text is not highlighted yet.
     */
    class BookHighlightContent(
        val highlightId: String,
        val text: String,
        val start: Locator,
        val end: Locator,
        val selectedColor: HighlightColor?
    )

    /**
     * Each action carries a full highlight snapshot with a fresh date; createBookHighlightAction
     * decides which subclass to send.
     */
    sealed class BookHighlightAction(val bookSingleHighlight: BookSingleHighlight) {
        class Add(bookSingleHighlight: BookSingleHighlight) : BookHighlightAction(bookSingleHighlight)
        class Update(bookSingleHighlight: BookSingleHighlight) : BookHighlightAction(bookSingleHighlight)
        class Remove(bookSingleHighlight: BookSingleHighlight) : BookHighlightAction(bookSingleHighlight)
    }

    /**
     * Receives the selected text when search is clicked, and one action per color click, until
     * dismiss clears it.
     */
    interface Listener {
        fun onSearchClicked(text: String)
        fun performAction(action: BookHighlightAction)
    }

    companion object {
        /**
         * Value of selectedImageViewId when no circle is marked.
         */
        private const val NO_SELECTED_COLOR_ID = -1
    }
}
