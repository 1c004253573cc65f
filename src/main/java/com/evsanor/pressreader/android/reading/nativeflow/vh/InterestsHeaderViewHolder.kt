/*
 * Binds a section header row, adding extra presentation for interest headers. The shared setup
 * comes from SectionHeaderBlockViewHolder.bind, using the block's type and the listener. After
 * that, an InterestsHeaderBlock gets a content-sized container, larger title and description text,
 * and a visible description instead of the label. Other SectionHeaderBlock models get only the
 * shared setup.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.InterestsHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class InterestsHeaderViewHolder(val itemView: View) : SectionHeaderBlockViewHolder(itemView) {
    override fun bind(
        service: Service,
        model: SectionHeaderBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // The shared setup runs first, so the interest-specific size, text and visibility changes
        // below are applied after it.
        super.bind(model.type, listener)

        if (model is InterestsHeaderBlock) {
            // Takes the title container's parent and changes its current height param to
            // WRAP_CONTENT.
            val params = titleContainer.parent as View
            params.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // The description view is looked up on each bind and may be missing from the layout,
            // so each use below is a null-safe call.
            val subTitle = itemView.findViewById<TextView>(R.id.description)
            // getDimension already returns pixels, so the size is passed in PX units and not
            // scaled a second time.
            title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.context.resources.getDimension(R.dimen.section_header_font_large)
            )

            title.text = model.title
            subTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.context.resources.getDimension(R.dimen.section_header_font_subtitle)
            )
            subTitle?.text = model.description
            subTitle?.visibility = View.VISIBLE
            // The label is hidden only in this branch, and the description takes its place.
            label.visibility = View.GONE
        }
    }

    companion object {
        fun create(
            parent: ViewGroup?
        ): InterestsHeaderViewHolder {
            // Inflates the shared section_header layout without attaching it; attaching is left to
            // the RecyclerView.
            val view = LayoutInflater.from(parent?.context).inflate(
                R.layout.section_header,
                parent,
                false
            )
            return InterestsHeaderViewHolder(view)
        }
    }
}
