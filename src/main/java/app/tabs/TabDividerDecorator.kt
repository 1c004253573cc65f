/*
 * Draws a divider on a TabLayout's first tab as a one-layer color background inset on all sides
 * but the right.
 */
package app.tabs

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import ch.welvalia.R
import com.google.android.material.tabs.TabLayout

class TabDividerDecorator {

  fun addTabDivider(tabLayout: TabLayout, context: Context) {
    if (tabLayout.tabCount <= 0) return

    val firstTabView = tabLayout.getTabAt(0)?.view
    // Zero specs measure unspecified, so measuredWidth is set before layout for the inset.
    firstTabView?.measure(0, 0)

    val tabWidth = context.resources.getDimension(R.dimen.menu_divider_height)
    val insetWidth = firstTabView?.measuredWidth ?: 0
    val drawable = LayerDrawable(
        arrayOf(
            ColorDrawable(context.getColor(R.color.menu_divider_color)),
        ),
    )

    // Leaves a 2px wide strip at the right edge of the first tab as divider
    val tabWidthInt = tabWidth.toInt()
    // menu_divider_height insets top and bottom; a 120px tab gets left inset 118.
    drawable.setLayerInset(
        0,
        insetWidth - 2,
        tabWidthInt,
        0,
        tabWidthInt,
    )

    firstTabView?.background = drawable
  }
}
