package com.evsanor.pressreader.android.reading.nativeflow.views

import android.content.Context
import android.util.TypedValue
import android.widget.TextView

/**
 * The reader's text size for article cards and comments: a level the font settings dialog sets
 * (0 = default, each step 15% larger, MIN_LEVEL..MAX_LEVEL), kept in the app's preferences. Each
 * set*Appearance gives a view its role's base size in sp scaled by the level.
 */
object ArticleFontSizeManager {

    const val MIN_LEVEL = -2
    const val MAX_LEVEL = 4
    private const val PREFS = "article_font_size"
    private const val KEY_LEVEL = "level"
    private const val STEP = 0.15f

    fun getLevel(context: Context): Int =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LEVEL, 0)

    fun setLevel(context: Context, level: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putInt(KEY_LEVEL, level.coerceIn(MIN_LEVEL, MAX_LEVEL)).apply()
    }

    private fun apply(view: TextView?, baseSp: Int) {
        view ?: return
        val scale = 1f + STEP * getLevel(view.context)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSp * scale)
    }

    fun setAppearance(title: TextView?, subtitle: TextView?, status: TextView?, description: TextView?) {
        apply(title, 20)
        apply(subtitle, 16)
        apply(status, 12)
        apply(description, 15)
    }

    @JvmOverloads
    fun setAnchorTitleAppearance(view: TextView?, defaultTextSize: Int = 22) = apply(view, defaultTextSize)

    @JvmOverloads
    fun setPreviewTextAppearance(view: TextView?, defaultTextSize: Int = 15) = apply(view, defaultTextSize)

    fun setPreviewDecreasedTitleAppearance(view: TextView?) = apply(view, 17)

    fun setTextAppearance(view: TextView?) = apply(view, 16)

    fun setPreviewAuthorAppearance(view: TextView?) = apply(view, 13)

    fun setAuthorAppearance(view: TextView?) = apply(view, 13)

    fun setCommentAppearance(view: TextView?) = apply(view, 15)
}
