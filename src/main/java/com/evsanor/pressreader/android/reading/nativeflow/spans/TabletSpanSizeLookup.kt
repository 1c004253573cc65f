/*
 * Sets grid spans on tablets. Article blocks, page-set blocks and loading placeholders take a
 * single column, and every other item type fills the whole row.
 */
package com.evsanor.pressreader.android.reading.nativeflow.spans

import androidx.recyclerview.widget.GridLayoutManager

import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import com.evsanor.pressreader.android.reading.nativeflow.vm.ArticleViewBlock
import com.evsanor.pressreader.android.reading.nativeflow.vm.LoadingPlaceholder
import com.evsanor.pressreader.android.reading.nativeflow.vm.PageSetViewFlowBlock

class TabletSpanSizeLookup(
    private val dataset: FlowAdapter,
    private val columnCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = dataset.getItemAtPosition(position)

        // Any item type not listed here counts as full width, so new block types span the row by
        // default.
        val isFullSize = (item !is ArticleViewBlock
                && item !is PageSetViewFlowBlock
                && item !is LoadingPlaceholder)

        // For example, with columnCount 3 a section header spans 3 columns, while an article block
        // spans 1 column, so three articles share a row.
        return if (isFullSize) columnCount else 1
    }
}
