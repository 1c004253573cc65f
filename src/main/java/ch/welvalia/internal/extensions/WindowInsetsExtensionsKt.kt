/*
 * Turns system bar, display cutout and keyboard insets into bottom margin or padding on a view.
 * Each helper sets the view's single ViewCompat insets listener, so only the last helper called on
 * a view takes effect. Every listener returns the insets unchanged, so child views still receive
 * them. A null receiver is ignored.
 */
package ch.welvalia.internal.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.displayCutout
import androidx.core.view.WindowInsetsCompat.Type.ime
import androidx.core.view.WindowInsetsCompat.Type.systemBars
import androidx.core.view.updateLayoutParams
import com.evsanor.pressreader.android.view.utils.setMargin

/**
 * The bottom margin becomes the keyboard height when includeIme is set and the keyboard is
 * visible. Otherwise it is the system bars' bottom inset; the display cutout is not counted here.
 */
fun View?.applyBottomInsetMargin(includeIme: Boolean = false) {
    this?.apply {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            v.updateLayoutParams<ViewGroup.LayoutParams> {
                val bottomInsetHeight = insets.bottomInsetHeight(includeIme)

                setMargin(bottom = bottomInsetHeight)
            }

            return@setOnApplyWindowInsetsListener insets
        }
    }
}

/**
 * The bottom padding is replaced rather than added to, so any bottom padding set in the layout is
 * overwritten when insets arrive.
 */
fun View?.applyBottomInsetPadding(includeIme: Boolean = false) {
    this?.apply {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val bottomInsetHeight = insets.bottomInsetHeight(includeIme)

            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                bottomInsetHeight
            )

            return@setOnApplyWindowInsetsListener insets
        }
    }
}

/**
 * Each side either takes the system-bar-and-cutout inset or keeps its current padding. The bottom
 * prefers the keyboard inset when applyInsetIme is set and the keyboard is visible. Example: with
 * the keyboard hidden, applyBottom decides between the bars inset and the existing padding.
 */
fun View?.applyInsetPadding(
    applyLeft: Boolean = true,
    applyTop: Boolean = true,
    applyRight: Boolean = true,
    applyBottom: Boolean = true,
    applyInsetIme: Boolean = false
) {
    this?.apply {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val left = if (applyLeft) insets.getInsets(systemBarsAndCutoutTypes).left else v.paddingLeft
            val top = if (applyTop) insets.getInsets(systemBarsAndCutoutTypes).top else v.paddingTop
            val right = if (applyRight) insets.getInsets(systemBarsAndCutoutTypes).right else v.paddingRight
            val bottom = if (applyInsetIme && insets.isVisible(ime())) insets.getInsets(ime()).bottom
            else if (applyBottom) insets.getInsets(systemBarsAndCutoutTypes).bottom else v.paddingBottom

            v.setPadding(left, top, right, bottom)

            return@setOnApplyWindowInsetsListener insets
        }
    }
}

/**
 * Only the top padding is replaced; the other three sides keep their values.
 */
fun View?.applyTopInsetPadding() {
    this?.apply {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val topInsetHeight = insets.getInsets(systemBarsAndCutoutTypes).top

            v.setPadding(
                v.paddingLeft,
                topInsetHeight,
                v.paddingRight,
                v.paddingBottom
            )

            return@setOnApplyWindowInsetsListener insets
        }
    }
}

/**
 * Shared by the bottom margin and padding helpers: it uses the keyboard inset only when includeIme
 * is set and the keyboard is showing.
 */
private fun WindowInsetsCompat.bottomInsetHeight(
    includeIme: Boolean
): Int {
    return when {
        includeIme && isVisible(ime()) -> getInsets(ime()).bottom
        else -> getInsets(systemBars()).bottom
    }
}

/**
 * Combining both types makes getInsets return, for each side, the larger of the system bar and
 * cutout insets.
 */
private val systemBarsAndCutoutTypes = systemBars() or displayCutout()
