/*
 * Draws a drawable divider over the RecyclerView's children, below every visible child except the
 * last, spanning the parent's width minus its horizontal padding and a feed margin on each side.
 */
package com.evsanor.pressreader.android.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R

class BookmarkDividerItemDecoration(context: Context, @DrawableRes dividerRes: Int) : RecyclerView.ItemDecoration() {

    /**
     * Null when the resource yields no drawable; then nothing is drawn.
     */
    private val divider: Drawable? = ContextCompat.getDrawable(context, dividerRes)

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val extraLeftPaddign = parent.context.resources.getDimensionPixelOffset(R.dimen.feed_horizontal_margin)
        val left: Int = parent.paddingLeft + extraLeftPaddign
        val right: Int = parent.width - parent.paddingRight - extraLeftPaddign

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // Returns at the last child, so with zero or one visible child no divider appears.
            if (i == childCount - 1) return
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top: Int = child.bottom + params.bottomMargin
            divider?.let {
                it.setBounds(left, top, right, top + it.intrinsicHeight)
                it.draw(c)
            }
        }
    }
}
