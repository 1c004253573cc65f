/*
 * Holds the static placeholder shown when the feed is empty. create inflates the empty_feed
 * layout, tags it as a placeholder and sizes it from the parent. bind and clean do nothing because
 * the block carries no data.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.reading.nativeflow.blocks.EmptyFeedBlock
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

import app.odyssey.PdfDocumentController

class EmptyFeedViewHolder(itemView: View) : FlowItemViewHolder<EmptyFeedBlock>(itemView) {

    override fun bind(
        service: Service,
        model: EmptyFeedBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
    }

    override fun clean() {
    }

    companion object {
        fun create(parent: ViewGroup): EmptyFeedViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_feed, parent, false)
            // The tag is stored under a string resource id used as the key, with the value true.
            view.setTag(R.string.home_feed_show_placeholder, true)

            // Half of the parent's height left after the side padding and two toolbars
            view.layoutParams = view.layoutParams.apply {
                // This reads the parent's measured height, so the result depends on the parent
                // having been measured. getDimension returns a float, so the sum is computed in
                // float and truncated by toInt. For example, a parent of 2000px, padding of 40px
                // and a toolbar of 56px give (2000 − 40 − 112) / 2 = 924px.
                height = ((parent.getMeasuredHeight() -
                        view.getResources().getDimensionPixelOffset(R.dimen.main_side_padding) -
                        view.getResources().getDimension(R.dimen.toolbar_height) * 2) / 2).toInt()
            }

            return EmptyFeedViewHolder(view)
        }
    }
}
