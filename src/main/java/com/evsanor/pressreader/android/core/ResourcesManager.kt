/*
 * Wraps one Context and forwards each lookup to its Resources, or to ContextCompat for colors. The
 * resources property reads context.resources on every call rather than keeping a copy, so each
 * lookup sees the Resources the context holds at that moment.
 */
package com.evsanor.pressreader.android.core

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat

/**
 * Reads the app's resources for classes that hold no Context of their own (view models, repositories).
 */
class ResourcesManager(private val context: Context) {

    private val resources get() = context.resources

    val displayMetrics: DisplayMetrics get() = resources.displayMetrics

    val configuration: Configuration get() = resources.configuration

    fun getString(id: Int): String = context.getString(id)

    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    /**
     * The quantity picks the plural form, and args fill the format placeholders.
     */
    fun getQuantityString(id: Int, quantity: Int, vararg args: Any?): String = resources.getQuantityString(id, quantity, *args)

    fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)

    fun getDimension(id: Int): Float = resources.getDimension(id)

    fun getDimensionPixelOffset(id: Int): Int = resources.getDimensionPixelOffset(id)

    fun getDimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)

    fun getBoolean(id: Int): Boolean = resources.getBoolean(id)

    fun getInteger(id: Int): Int = resources.getInteger(id)

    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * getIdentifier and getResourceId do the same lookup in this package with the arguments in
     * opposite order. Both give 0 when nothing matches.
     */
    fun getIdentifier(name: String, type: String): Int = resources.getIdentifier(name, type, context.packageName)

    fun getResourceId(type: String, name: String): Int = resources.getIdentifier(name, type, context.packageName)

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values. For example,
     * 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.0, giving 28.
     */
    fun dpToPx(dp: Float): Int = (dp * displayMetrics.density + 0.5f).toInt()
}
