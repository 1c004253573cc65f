/*
 * Builds view holders for the bookmarks flow screen. The create() method picks a tablet or phone
 * variant from the global configuration. Each variant handles some view types itself and passes
 * the rest to the base factory. On tablets, article types get bookmark-specific holders that are
 * marked bookmarked as they are built. On phones, the base holders are reused and the article
 * types are marked afterwards.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.view.ViewGroup

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.BookmarkOneImageViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts.threeColumn.BookmarkViewHolder

class BookmarkFlowBlockViewHolderFactory {
    companion object {
        fun create(): FlowBlockViewHolderFactory {
            return if (GlobalConfiguration.isTablet()) {
                TabletBookmarkFlowBlockViewHolderFactory()
            } else {
                PhoneBookmarkFlowBlockViewHolderFactory()
            }
        }
    }

    class TabletBookmarkFlowBlockViewHolderFactory : FlowBlockViewHolderFactory() {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): FlowItemViewHolder<*> {
            // override the layouts that this screen is displaying on the tablet
            return when (viewType) {
                // section header
                1 -> SectionHeaderBlockViewHolder.create(parent)
                // page set
                8 -> BookmarksPageSetViewHolder.create(parent)
                // Types 2, 101–103, 105 and 106 all share BookmarkViewHolder. Only type 104 gets
                // the one-image layout.
                2 -> BookmarkViewHolder
                    .create(parent)
                    .apply { bindBookmarked() }
                // article layout with one image
                104 -> BookmarkOneImageViewHolder
                    .create(parent)
                    .apply { bindBookmarked() }
                // Type 104 is matched by its own branch above, so this group leaves it out.
                101,
                102,
                103,
                105,
                106 -> BookmarkViewHolder
                    .create(parent)
                    .apply { bindBookmarked() }
                else -> super.createViewHolder(parent, viewType)
            }
        }
    }

    class PhoneBookmarkFlowBlockViewHolderFactory : FlowBlockViewHolderFactory() {
        override fun createViewHolder(parent: ViewGroup, viewType: Int): FlowItemViewHolder<*> {
            // override the layouts that this screen is displaying on the phone
            return when (viewType) {
                // section header
                1 -> SectionHeaderBlockViewHolder.create(parent)
                else -> super.createViewHolder(parent, viewType)
            }.apply {
                // article view types are marked as bookmarked
                when (viewType) {
                    // The apply block runs after either branch, so holders built by the base
                    // factory are marked too. The section header (type 1) and other non-article
                    // types are left unmarked.
                    2,
                    101,
                    102,
                    103,
                    104,
                    105,
                    106 -> bindBookmarked()
                }
            }
        }
    }
}
