/*
 * Shows a clickable "continue" row for a home-feed section. It is built by inflating a fixed
 * layout through create, and the private constructor allows no other way in. At construction the
 * holder resolves a themed text colour and makes a bold span, and every bind reuses both. On bind,
 * the section title goes into a localized format string and is styled with these spans. A tap on
 * the row asks the listener to open that section.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.HomefeedSectionContinue
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class HomeFeedSectionContinueViewHolder private constructor(itemView: View) :
    FlowItemViewHolder<HomefeedSectionContinue>(itemView) {
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup) =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.article_homefeed_section_continue,
                    parent,
                    false
                ).run {
                    HomeFeedSectionContinueViewHolder(this)
                }
    }

    /**
     * Nothing is released here, because the holder keeps no bound resources beyond its views and
     * spans.
     */
    override fun clean() {}

    private val tvTitle: TextView = itemView.findViewById(R.id.title)
    private val boldSpan = StyleSpan(Typeface.BOLD)
    private val foregroundColorSpan: ForegroundColorSpan

    /**
     * Resolves colorOnSecondary from the item's theme with reference resolution on, so
     * typedValue.data holds the final colour for the span.
     */
    init {
        val typedValue = TypedValue()
        itemView.context.theme.resolveAttribute(R.attr.colorOnSecondary, typedValue, true)
        foregroundColorSpan = ForegroundColorSpan(typedValue.data)
    }

    override fun bind(
        service: Service,
        model: HomefeedSectionContinue,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // Set again on every bind, so a recycled holder opens the section of its current model.
        itemView.setOnClickListener { listener.showSection(model.homeFeedSection) }

        val articleName = model.homeFeedSection.title
        val title: String = itemView.context.getString(R.string.article_homefeed_section_continue_more)
        // The bold span starts where the first '%' sits in the raw string, which is where the
        // formatted name begins.
        val i = title.indexOf('%')
        tvTitle.setText(SpannableStringBuilder(String.format(title, articleName))
            .apply {
                // For example, with a string "More %s" and the name "Sports", i is 5, so bold
                // covers characters 5 to 11 of "More Sports".
                setSpan(boldSpan, i, i + articleName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The end is the formatted length, because the two-character placeholder is
                // replaced by the name. In the same example, that is 6 + 7 - 2 = 11, so the colour
                // spans the whole text.
                setSpan(
                    foregroundColorSpan,
                    0,
                    articleName.length + title.length - 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }, TextView.BufferType.SPANNABLE)
    }

}
