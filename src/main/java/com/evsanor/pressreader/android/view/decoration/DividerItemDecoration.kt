/*
 * Draws a line with one shared Paint after every visible child except the last, beneath the
 * children since it runs in onDraw. Color and stroke width are read in init, and the margin ids
 * become pixels once, at construction. VERTICAL draws along each child's bottom edge, HORIZONTAL
 * along its right edge.
 */
package com.evsanor.pressreader.android.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R

/**
 * sizeResId has no default but follows a defaulted parameter, so Kotlin callers must pass it by
 * name or pass colorResId too.
 */
class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    @ColorRes colorResId: Int = R.color.grey_10,
    @DimenRes sizeResId: Int,
    margins: MarginDimens = MarginDimens(),
    val orientation: Orientation = Orientation.VERTICAL
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private val marginsRect = margins.toRect(context)

    init {
        paint.color = ContextCompat.getColor(context, colorResId)
        paint.strokeWidth = context.resources.getDimension(sizeResId)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Minus one so the last visible child gets no line; with one child or none the loop does
        // not run.
        val childCount = parent.childCount - 1

        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            if (orientation == Orientation.VERTICAL) {
                c.drawLine(
                        view.x + view.paddingLeft + marginsRect.left,
                        view.y + view.height + marginsRect.top,
                        view.x + view.width - view.paddingRight - marginsRect.right,
                        view.y + view.height - marginsRect.bottom, paint
                )
            } else {
                c.drawLine(
                    view.x + view.width + marginsRect.left,
                    view.y + view.paddingTop + marginsRect.top,
                    view.x + view.width - marginsRect.right,
                    view.y + view.height - view.paddingBottom - marginsRect.bottom, paint
                )
            }
        }
        super.onDraw(c, parent, state)
    }

    enum class Orientation { HORIZONTAL, VERTICAL }

}
