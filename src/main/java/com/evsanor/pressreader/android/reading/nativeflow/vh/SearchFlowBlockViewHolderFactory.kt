/*
 * Chooses view holders for search results: type 1 gets a section header, the listed article types
 * get a tablet or phone article holder depending on isTablet, and every other type goes to the
 * base factory.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.view.ViewGroup

class SearchFlowBlockViewHolderFactory(val isTablet: Boolean) : FlowBlockViewHolderFactory() {
    override fun createViewHolder(parent: ViewGroup?, viewType: Int): FlowItemViewHolder<*> {
        return when (viewType) {
            // section header
            1 -> SectionHeaderBlockViewHolder.create(parent)
            // article view types
            2,
            101,
            102,
            103,
            104,
            105,
            106 -> {
                if (isTablet) {
                    SearchTabletArticleViewHolder.create(parent)
                }
                else {
                    SearchPhoneArticleViewHolder.create(parent)
                }
            }
            else -> super.createViewHolder(parent, viewType)!!
        }
    }

}
