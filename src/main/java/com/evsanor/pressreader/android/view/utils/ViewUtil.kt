/*
 * View helpers: system-bar padding, on-screen position, trimmed text input, partial margin updates
 * and a page-selected callback for ViewPager.
 */
package com.evsanor.pressreader.android.view.utils

import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import android.view.WindowInsets
import com.google.android.material.textfield.TextInputLayout

fun View.applyTopAndBottomWindowInsets() {
    // Each time insets are applied, the view's top and bottom padding follow the system bars.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        val windowInsetsCompat = windowInsets.toWindowInsets()
        if (windowInsetsCompat != null) {
            // API 30 and above read the system bar insets by type. Older versions use the system
            // window insets.
            val topInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowInsetsCompat.getInsets(WindowInsets.Type.systemBars()).top
            } else {
                windowInsetsCompat.systemWindowInsetTop
            }
            val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowInsetsCompat.getInsets(WindowInsets.Type.systemBars()).bottom
            } else {
                windowInsetsCompat.systemWindowInsetBottom
            }
            // Left and right padding are reset to 0.
            setPadding(0, topInset, 0, bottomInset)
        }
        // The insets are returned as they came, so child views still receive them.
        windowInsets
    }
}

val View.screenLocation: Point
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

/**
 * The default predicate drops every character up to space, as String.trim does. A null layout,
 * edit text or text yields "".
 */
fun TextInputLayout?.getTextTrimmed(predicate: Char.() -> Boolean = { this <= ' ' }): String {
    return this?.editText?.text?.toString().orEmpty().trim(predicate)
}

fun View.setMargin(
    right: Int? = null,
    top: Int? = null,
    left: Int? = null,
    bottom: Int? = null
) {
    // Throws ClassCastException if the layout params are not MarginLayoutParams. A null argument
    // keeps the current margin.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.apply {
        rightMargin = right ?: lp.rightMargin
        topMargin = top ?: lp.topMargin
        leftMargin = left ?: lp.leftMargin
        bottomMargin = bottom ?: lp.bottomMargin
    }
    // Assigning layoutParams again makes the view request a new layout so the changed margins take
    // effect.
    layoutParams = lp
}

fun ViewPager.setOnPageSelectedListener(func: (Int) -> Unit) {
   // Adds a listener rather than replacing one, so each call registers another callback. Only page
   // selection reaches func.
   this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
       override fun onPageScrolled(
           position: Int,
           positionOffset: Float,
           positionOffsetPixels: Int
       ) {
           //no impl
       }

       override fun onPageSelected(position: Int) {
           func(position)
       }

       override fun onPageScrollStateChanged(state: Int) {
           //no impl
       }
   })
}
