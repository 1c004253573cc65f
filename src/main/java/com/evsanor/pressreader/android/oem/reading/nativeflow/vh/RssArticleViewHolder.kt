/*
 * Shows an RSS article card and, when the article has no top image, builds a text placeholder over
 * a gradient instead. After the base bind, bind chooses between the two cases. The no-image path
 * splits the title into two candidate line pairs, then posts work to the view so that measuring
 * uses the laid-out width. The posted block sizes the image at 3:2 of the card's inner width,
 * picks the two-word or one-word split by comparing against 90% of that width, and shows the logo
 * and title lines.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.layout.Image
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.ArticleViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

class RssArticleViewHolder private constructor(itemView: View) : ArticleViewHolder(itemView) {

    private var titleLine1: TextView? = null

    private var titleLine2: TextView? = null

    private var titleLines: ViewGroup? = null

    private val descriptionOnTop: TextView? = itemView.findViewById(R.id.description_ontop)

    private val titleLogo: ImageView? = itemView.findViewById(R.id.title_logo)

    companion object {
        fun create(parent: ViewGroup?): RssArticleViewHolder {
            val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.rss_article, parent, false)

            return RssArticleViewHolder(itemView)
        }
    }

    override fun bind(
        service: Service,
        model: ArticleCardView,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        super.bind(service, model, listener, pdfController, articlePreviewLayoutManager, mode)

        // No top image: the image container stays visible so the gradient placeholder fills that
        // slot.
        if (model.article.topImage == null) {
            imageContainer?.visibility = View.VISIBLE
            // A null title becomes an empty string. trim stops leading spaces from producing an
            // empty first word.
            val title = model.article.title?.toString()?.trim() ?: ""
            useNoImagePlaceholder(title)
        } else {
            // These views are shown only by the placeholder path, so they are hidden here when an
            // image is present.
            descriptionOnTop?.visibility = View.GONE
            titleLogo?.visibility = View.GONE
            titleLines?.visibility = View.GONE
        }
    }

    override fun applyFontSizes() {}

    override fun doInitDescription(): Boolean = articleCardView?.article?.topImage == null

    /**
     * Returns the image's own LayoutParams with width set to the card's inner width and height set
     * to two thirds of it (600 gives 400). Returns null, with no fallback object, when image or
     * its params are missing.
     */
    private fun rssCalculatePreviewImageLayout(): ViewGroup.LayoutParams? {
        val width = itemView.width - itemView.paddingLeft - itemView.paddingRight

        image?.layoutParams?.run {
            this.width = width
            this.height = width * 2/3
            // This return leaves the whole function, not just the run block.
            return this
        }

        return null
    }

    override fun calculatePreviewImageLayout(maxWidth: Int, bestImage: Image): ViewGroup.LayoutParams? {
        return rssCalculatePreviewImageLayout()
    }

    private fun useNoImagePlaceholder(title: String) {
        image?.setImageResource(R.drawable.rss_article_background_gradient)

        // Splits on any run of characters that are not Unicode letters, digits or apostrophes

        val delimiter = "[^\\p{L}0-9']+"
        // Example: "Big news today here" gives the words Big, news, today and here.
        val words = title.split(delimiter.toRegex())
        // t1 and s1 hold the two-word first line and its remainder; t2 and s2 hold the one-word
        // first line and its remainder.
        var t1 = ""
        var t2 = ""

        var s1 = ""
        var s2 = ""

        if (words.isNotEmpty()) {
            // Starting guess for the two-word line. It is replaced below with text cut from the
            // title itself, so the real separators are kept.
            t1 = if (words.size >= 2) words[0] + " " + words[1] else words[0]

            t2 = words[0]
            // Offset just past the first word: 3 in the example.
            val t2End = title.indexOf(words[0]) + words[0].length
            if (t2End < title.length) {
                // s2 starts at the second word, which drops the separator after the first word:
                // "news today here".
                s2 = title.substring(if (words.size >= 2) title.indexOf(words[1], t2End) else t2End)

                val s1Start = t2End
                // Offset just past the second word: 8 in the example.
                val s1End = title.indexOf(words[1], s1Start) + words[1].length
                if (s1End < title.length) {
                    // The inclusive range 0..s1End takes one character past the second word,
                    // giving "Big news " with its trailing separator. s1 then starts at the third
                    // word: "today here".
                    t1 = title.substring(0..s1End)
                    s1 = title.substring(if (words.size >= 3) title.indexOf(words[2], s1End) else s1End)
                } else {
                    // The second word ends the title, so the whole title becomes the first line
                    // and the second line is empty.
                    t1 = title
                    s1 = ""
                }
            }
        }

        // Hidden so that only the title lines show over the gradient.
        description?.visibility = View.GONE

        // Tries to place the title into 2 lines like this:
        // 1st, the first two words of the title
        // 2nd, the rest of the title
        //
        // If the first line is not narrower than 90% of the placeholder image, then it places:
        // 1st, the first word of the title
        // 2nd, everything else

        itemView.post {
            // Posting delays this block until after the pending layout, so itemView.width is
            // measured rather than zero.
            val imageLayoutParams = rssCalculatePreviewImageLayout()
            // Setting the params again, even when it is the same object, makes the image take on
            // the new size.
            image?.layoutParams = imageLayoutParams

            titleLine1?.run {
                val displayWidth = imageLayoutParams?.width
                if (displayWidth != null) {
                    // Measured text width plus the line's horizontal margins. The cast requires
                    // titleLine1 to sit inside a LinearLayout.
                    val width = paint.measureText(t1) + (layoutParams as LinearLayout.LayoutParams).run {
                        leftMargin + rightMargin
                    }
                    // For a 600 px image the limit is 540 px. A narrower two-word line keeps t1
                    // and s1; a wider line, or a null width, falls through to t2 and s2.
                    if (displayWidth * 0.9 > width) {
                        titleLine1?.text = t1
                        titleLine2?.text = s1
                        // Skips the one-word fallback below.
                        return@run
                    }
                }

                titleLine1?.text = t2
                titleLine2?.text = s2
            }

            titleLogo?.visibility = View.VISIBLE
            titleLines?.visibility = View.VISIBLE

            // Asks for another layout pass, because text and visibility changed after the earlier
            // one.
            itemView.requestLayout()
        }
    }
}
