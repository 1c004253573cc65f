/*
 * Shows the sticky view only once the grid has scrolled past its third item far enough to use up
 * the toolbar's height, and hides it otherwise. The check runs again on every scroll callback.
 */
package com.evsanor.pressreader.android.oem.home.view

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ToolbarBackgroundOnScroll(private val toolbar: Toolbar, private val sticky: View) : RecyclerView.OnScrollListener() {
    private fun handleOnScrolled(recyclerView: RecyclerView) {
        sticky.visibility = if (shouldDisplaySticky(recyclerView)) View.VISIBLE else View.INVISIBLE
    }

    private fun shouldDisplaySticky(recyclerView: RecyclerView): Boolean {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        val stickyItemView = layoutManager.findViewByPosition(2)

        // A detached item 2 counts as scrolled past. An attached one must sit at least one toolbar
        // height above the list top: with a 56px toolbar, its top must be at or below -56.
        val toolbarDisappeared = stickyItemView == null || stickyItemView.top <= -toolbar.height

        return firstVisibleItem >= 2 && toolbarDisappeared
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        handleOnScrolled(recyclerView)
    }
}
