/*
 * A bottom navigation bar that, after its normal drawing, paints a line across the top of the
 * selected item. The paint is built once at construction, with a 6dp stroke converted to pixels
 * for the current display. On each draw it looks up the selected item's view and shifts its left
 * and right edges by the x position of the bar's first child.
 */
package ch.welvalia.ui.activity.main.navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import ch.welvalia.ColorRes2

class MainBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr) {

    /**
     * Colour and width are fixed at construction, so a later change to theme or display density
     * does not reach this paint.
     */
    private val linePaint: Paint = Paint().apply {
        color = context.getColor(ColorRes2.bottom_menu_selected_color)
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6F,
            context.resources?.displayMetrics
        )
    }

    // Draws an indicator line along the top edge of the selected item.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // If no view carries the selected item's id, nothing beyond the normal drawing happens.
        val itemView = findViewById<View>(menu.findItem(selectedItemId).itemId)
        val menuView = getChildAt(0)
        // Without a first child the offset is 0, and the item's own left and right are used
        // unchanged.
        val menuViewOffset = menuView?.x ?: 0F

        itemView?.let {
            canvas.drawLine(
                it.left + menuViewOffset,
                it.top.toFloat(),
                it.right + menuViewOffset,
                it.top.toFloat(),
                linePaint
            )
        }
    }


}
