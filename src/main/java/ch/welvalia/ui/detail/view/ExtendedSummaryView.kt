/*
 * Shows an article's abstract or transparency note as a vertical layout whose header opens and
 * closes it. render builds everything from scratch: the header, every nested block and the
 * subscribers-only line, all at once. showState then decides what is visible from isExpanded and
 * the DisplayMode. A header tap flips isExpanded, and setPremiumFeatureStatus swaps the mode; both
 * re-run showState without rebuilding, so render must come first for them to have any effect.
 */
package ch.welvalia.ui.detail.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.content.ExtendedSummary
import app.content.SummaryType
import app.model.DisplayMode
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.StringResourceIds
import ch.welvalia.ui.detail.DetailBlockFactory

/**
 * The abstract or the transparency note of an article: a header that opens and closes its blocks;
 * for readers without access the blocks give way to a subscribers-only line.
 */
class ExtendedSummaryView(
    private val summary: ExtendedSummary,
    private val blockFactory: DetailBlockFactory,
    private var mode: DisplayMode,
    context: Context
) : LinearLayout(context) {

    var blockListener: DetailBlockListener? = null

    /**
     * Starts open for an ABSTRACT and closed for any other type. Only a header tap changes it
     * after that.
     */
    var isExpanded = summary.type == SummaryType.ABSTRACT
        private set

    fun render() {
        orientation = VERTICAL
        // Clearing first lets render run again without doubling the content.
        removeAllViews()
        inflate(context, LayoutResources.detail_extended_summary, this)
        // The header view comes from ExtendedSummaryViewInvoker. A tap on it flips the expanded
        // state.
        val header = ExtendedSummaryViewInvoker(this).invoke() as View
        findViewById<ViewGroup>(IdResources.header).addView(header)
        header.setOnClickListener {
            isExpanded = !isExpanded
            showState()
        }
        val blocks = findViewById<ViewGroup>(IdResources.block_container)
        // All blocks are built whatever the mode; showState only toggles the container's
        // visibility. Blocks that map to null are skipped.
        summary.blocks.forEach { block -> blockFactory.createNestedBlockView(block)?.let { blocks.addView(it) } }
        val paywall = inflate(context, LayoutResources.detail_extended_summary_paywall, null) as TextView
        paywall.text = ExtendedSummaryInvoker(context, this).invoke() as CharSequence
        findViewById<ViewGroup>(IdResources.paywall_container).addView(paywall)
        showState()
    }

    fun setPremiumFeatureStatus(mode: DisplayMode) {
        this.mode = mode
        showState()
    }

    private fun showState() {
        // For example, expanded with mode CLOSED shows the paywall line and hides the blocks.
        // Expanded with any other mode shows the blocks instead. Collapsed hides both.
        val closed = mode == DisplayMode.CLOSED
        // The safe calls matter when setPremiumFeatureStatus runs before render: nothing is
        // inflated yet, findViewById returns null, and only the stored mode changes.
        findViewById<View>(IdResources.block_container)?.isVisible = isExpanded && !closed
        findViewById<View>(IdResources.paywall_container)?.isVisible = isExpanded && closed
        // Both icons get the same rotation, 180° when open. The safe calls let either icon be
        // absent from the inflated header.
        findViewById<View>(IdResources.abstract_icon)?.rotation = if (isExpanded) 180f else 0f
        findViewById<View>(IdResources.transparency_icon)?.rotation = if (isExpanded) 180f else 0f
    }

    /**
     * computeValue inflates the abstract header for ABSTRACT and the transparency header for any
     * other type. computeValueWithContext joins the prefix and suffix strings with one space.
     */
    companion object {
        /**
         * The header of the summary's kind.
         */
        @JvmStatic
        fun computeValue(view: ExtendedSummaryView): View = inflate(
            view.context,
            if (view.summary.type == SummaryType.ABSTRACT) LayoutResources.detail_extended_summary_abstract_header
            else LayoutResources.detail_extended_summary_transparency_header,
            null
        )

        /**
         * The subscribers-only line shown instead of the blocks.
         */
        @JvmStatic
        fun computeValueWithContext(context: Context, @Suppress("UNUSED_PARAMETER") view: ExtendedSummaryView): CharSequence =
            context.getString(StringResourceIds.extended_summary_paywall_title_prefix) + " " +
                context.getString(StringResourceIds.extended_summary_paywall_title_suffix)
    }
}
