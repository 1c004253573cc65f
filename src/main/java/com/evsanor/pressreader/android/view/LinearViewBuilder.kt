package com.evsanor.pressreader.android.view

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evsanor.pressreader.android.R

/**
 * Builds a LinearLayout of cards and banners in code: images, titles, texts and buttons, one below
 * (or beside, when horizontal) the other. Sizes are pixels; 0 keeps the platform default, and a
 * textColor of 0 keeps the theme's colour.
 */
class LinearViewBuilder(private val context: Context, horizontal: Boolean = false) {

    private val layout = LinearLayout(context).apply {
        orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    }

    private fun params(marginTop: Int = 0, marginBottom: Int = 0) =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = marginTop
            bottomMargin = marginBottom
            gravity = Gravity.CENTER_HORIZONTAL
        }

    private fun TextView.style(size: Int, typeface: Typeface?, textColor: Int, gravity: Int, maxLines: Int) {
        if (size > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        if (typeface != null) this.typeface = typeface
        if (textColor != 0) setTextColor(textColor)
        this.gravity = gravity
        if (maxLines > 0) this.maxLines = maxLines
    }

    fun addView(view: View, marginTop: Int = 0, marginBottom: Int = 0): LinearViewBuilder {
        layout.addView(view, params(marginTop, marginBottom))
        return this
    }

    fun addImage(@DrawableRes image: Int, marginTop: Int = 0, marginBottom: Int = 0) =
        addView(ImageView(context).apply { setImageResource(image) }, marginTop, marginBottom)

    fun addTitle(
        @StringRes text: Int,
        marginTop: Int = 0,
        marginBottom: Int = 0,
        size: Int = 0,
        typeface: Typeface? = Typeface.DEFAULT_BOLD,
        textColor: Int = 0,
        gravity: Int = Gravity.CENTER,
        viewId: Int = View.NO_ID
    ) = addView(TextView(context).apply {
        id = viewId
        setText(text)
        style(size, typeface, textColor, gravity, 0)
    }, marginTop, marginBottom)

    fun addText(
        @StringRes text: Int,
        marginTop: Int = 0,
        marginBottom: Int = 0,
        textColor: Int = 0,
        gravity: Int = Gravity.CENTER,
        size: Int = 0,
        maxLines: Int = 0,
        viewId: Int = View.NO_ID
    ) = addView(TextView(context).apply {
        id = viewId
        setText(text)
        style(size, null, textColor, gravity, maxLines)
    }, marginTop, marginBottom)

    fun addButton(
        @StringRes text: Int,
        marginTop: Int = 0,
        marginBottom: Int = 0,
        size: Int = 0,
        textColor: Int = 0,
        onClickListener: View.OnClickListener? = null,
        viewId: Int = View.NO_ID
    ) = addView(Button(context).apply {
        id = viewId
        setText(text)
        style(size, null, textColor, Gravity.CENTER, 0)
        setOnClickListener(onClickListener)
    }, marginTop, marginBottom)

    /** A borderless button: a clickable text. */
    fun addTextButton(
        @StringRes text: Int,
        marginTop: Int = 0,
        marginBottom: Int = 0,
        size: Int = 0,
        textColor: Int = 0,
        onClickListener: View.OnClickListener? = null,
        viewId: Int = View.NO_ID
    ) = addView(TextView(context).apply {
        id = viewId
        setText(text)
        style(size, null, textColor, Gravity.CENTER, 0)
        isClickable = true
        setOnClickListener(onClickListener)
    }, marginTop, marginBottom)

    fun build(): LinearLayout = layout
}

/**
 * The lower half of the recommended-articles card: a second title and text and the button that
 * opens the interests onboarding; RecommendedViewHolder fills them in by id.
 */
fun LinearViewBuilder.addEmptyInterests(): LinearViewBuilder =
    addTitle(R.string.newsfeed_recommended_card_empty, viewId = R.id.newsfeed_recommended_card_second_title)
        .addText(R.string.newsfeed_recommended_card_empty_description, viewId = R.id.newsfeed_recommended_card_second_text)
        .addButton(R.string.onboarding_choose_interests, viewId = R.id.newsfeed_recommended_card_button)
