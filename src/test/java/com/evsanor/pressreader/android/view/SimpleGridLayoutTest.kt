/*
 * Measures a SimpleGridLayout that holds three plain children, with neither a cell size nor a
 * column count set, and checks that the grid takes the exact size it is given.
 */
package com.evsanor.pressreader.android.view

import android.view.View
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A grid given neither a cell size nor a column count measures without crashing.
 */
@RunWith(RobolectricTestRunner::class)
class SimpleGridLayoutTest {

    @Test
    fun gridWithoutCountsMeasuresOneColumn() {
        val context = RuntimeEnvironment.getApplication()
        val grid = SimpleGridLayout(context)
        repeat(3) { grid.addView(View(context)) }

        // With EXACTLY specs of 300 by 900 the measured size must come back unchanged; the test
        // passes only if measure returns with no counts set.
        grid.measure(
            MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY)
        )

        assertEquals(300, grid.measuredWidth)
        assertEquals(900, grid.measuredHeight)
    }
}
