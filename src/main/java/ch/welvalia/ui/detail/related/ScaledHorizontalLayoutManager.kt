/*
 * Lays out a horizontal list whose children each get a width equal to a fraction of the list's
 * inner width. All three ways of creating layout params (copying, from XML attributes, default)
 * pass through scaleParams, which sets that width and also raises the RecyclerView's minimum
 * height to this manager's current height.
 */
package ch.welvalia.ui.detail.related

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScaledHorizontalLayoutManager(private val recyclerView: RecyclerView,
                                    private val ratio: Float,
                                    private val middleSpacing: Int,
                                    private val edgeSpacing: Int) : LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false) {

    private fun getScaledWidth(): Int {
        // Width after padding, both edge gaps and one middle gap, times ratio, truncated. Example:
        // width 1000, no padding, edgeSpacing 20, middleSpacing 16, ratio 0.5 gives
        // (1000-40-16)*0.5 = 472.
        return ((width - paddingStart - paddingEnd - edgeSpacing * 2 - middleSpacing) * ratio).toInt()
    }

    private fun scaleParams(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Minimum height only ever grows here, so the list keeps the tallest height it has had.
        if (height > recyclerView.minimumHeight) {
            recyclerView.setMinimumHeight(height)
        }
        layoutParams.width = getScaledWidth()
        return layoutParams
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {

        return super.generateLayoutParams(lp)
                .let { scaleParams(it) }
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(c, attrs)
                .let { scaleParams(it) }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams()
                .let { scaleParams(it) }
    }
}
