/*
 * Shows an infobox as a vertical layout whose layout file is chosen by alignment. render builds
 * the header text, the nested blocks and, when the infobox has paragraph text, runs
 * InfoboxInvoker. Only a collapsible box gets a header click listener. onInfoboxClick flips
 * isExpanded, and showExpanded applies it to the content area and the arrow icon.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.content.Alignment
import app.content.Infobox
import app.content.Paragraph
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.ui.detail.DetailBlockFactory

/**
 * A box of text beside or inside the article; a collapsible one opens and closes on a tap on its header.
 */
class InfoboxView(
    private val infobox: Infobox,
    private val blockFactory: DetailBlockFactory,
    context: Context
) : LinearLayout(context) {

    var blockListener: DetailBlockListener? = null

    /**
     * A box that is not collapsible starts expanded and stays that way, since it never gets a
     * click listener.
     */
    var isExpanded = !infobox.collapsible
        private set

    fun render() {
        orientation = VERTICAL
        removeAllViews()
        // The when covers each Alignment value, so adding a value means adding a layout here.
        val layout = when (infobox.alignment) {
            Alignment.LEFT -> LayoutResources.detail_infobox_left
            Alignment.RIGHT -> LayoutResources.detail_infobox_right
            Alignment.CENTER -> LayoutResources.detail_infobox_center
        }
        inflate(context, layout, this)
        findViewById<TextBlockView>(IdResources.infobox_header).apply {
            isVisible = infobox.header != null
            // The listener must be set before setText, which picks its link handling from
            // blockListener. An infobox without a header still gets the view, but hidden.
            blockListener = this@InfoboxView.blockListener
            infobox.header?.let { setText(it.text) }
        }
        val content = findViewById<ViewGroup>(IdResources.infobox_collapsible)
        // inInfobox = true makes paragraphs use the infobox paragraph view; blocks that map to
        // null are skipped.
        infobox.blocks.forEach { block -> blockFactory.createNestedBlockView(block, inInfobox = true)?.let { content.addView(it) } }
        // An empty paragraph text skips the invoker entirely.
        if (infobox.paragraph.text.isNotEmpty()) InfoboxInvoker(this, infobox.paragraph).invoke()
        findViewById<ImageView>(IdResources.expand_icon).isVisible = infobox.collapsible
        if (infobox.collapsible) findViewById<View>(IdResources.header_click_area).setOnClickListener(InfoboxClickListener(this))
        showExpanded()
    }

    private fun showExpanded() {
        findViewById<View>(IdResources.infobox_collapsible).isVisible = isExpanded
        // The arrow turns 180° when open and 0° when closed.
        findViewById<View>(IdResources.expand_icon).rotation = if (isExpanded) 180f else 0f
    }

    companion object {
        @JvmStatic
        fun onInfoboxClick(view: InfoboxView, @Suppress("UNUSED_PARAMETER") clicked: View) {
            // Flips the state and redraws only the collapsible part; render is not repeated.
            view.isExpanded = !view.isExpanded
            view.showExpanded()
        }

        /**
         * Shows the text gathered after a side infobox under it.
         */
        @JvmStatic
        fun computeValue(view: InfoboxView, paragraph: Paragraph): TextBlockView =
            view.findViewById<TextBlockView>(IdResources.next_paragraph).apply {
                // The view is made visible here. Its listener is set before the text, for the same
                // reason as the header above.
                isVisible = true
                blockListener = view.blockListener
                setText(paragraph.text)
            }
    }
}
