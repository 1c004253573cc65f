package com.evsanor.pressreader.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of dots, one per page, the current one filled: where a pager stands among its pages.
 */
class DotPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    var pageCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var currentPage: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount < 2) return
        val radius = 3 * density
        val step = 12 * density
        var x = (width - step * (pageCount - 1)) / 2
        for (page in 0 until pageCount) {
            paint.color = if (page == currentPage) 0xFF2E7D32.toInt() else 0xFFBDBDBD.toInt()
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
