/*
 * Pixel helpers built on display metrics; content height is screen height minus an estimated
 * status bar height.
 */
package ch.welvalia.internal.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * At density 2.75, 24 dp gives 66 px after rounding.
 */
internal fun Resources.dpToPx(dp: Number): Int = (dp.toDouble() * displayMetrics.density).roundToInt()

internal fun Context.getActionBarHeight(): Int {
  val tv = TypedValue()
  theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
  return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
}

internal fun Resources.getScreenHeight(): Int = this.displayMetrics.heightPixels

internal fun Resources.getContentHeight() = getScreenHeight() - getStatusBarHeight()

private fun Resources.getStatusBarHeight(): Int {
  var result = 0
  val resourceId = getIdentifier("status_bar_height", "dimen", "android")

  if (resourceId > 0) {
    result = getDimensionPixelSize(resourceId)
    val heightForSmartPhones = dpToPx(24f)
    // At density 3 the limit is 72 px, so a 96 px bar yields 0, while a missing identifier falls
    // back to 72.
    if (result > heightForSmartPhones) {
      result = 0 // Forces the padding to be 0
    }
  } else { //could not find the identifier
    result = dpToPx(24f)
  }

  return result
}
