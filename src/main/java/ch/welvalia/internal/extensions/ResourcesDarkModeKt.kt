/*
 * Dark mode counts only on API 29 and later with the night flag set; a missing configuration
 * counts as not night.
 */
package ch.welvalia.internal.extensions

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

internal fun Resources.isDarkModeEnabled(): Boolean {
  val currentNightMode = configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) ?: Configuration.UI_MODE_NIGHT_NO
  return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && currentNightMode == Configuration.UI_MODE_NIGHT_YES;
}
