/*
 * Builds and binds a card that invites the user to choose or refine interests. create assembles
 * the card in code through LinearViewBuilder with a title, a subtitle and the empty-interests
 * content, then pads it and sets background colour and elevation. The constructor looks up the
 * second title, text and button by id in that built tree. bind picks texts from the block's status
 * and wires the button to listener.showOnboarding with false or true.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.RecommendedBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.view.LinearViewBuilder
import com.evsanor.pressreader.android.view.addEmptyInterests

class RecommendedViewHolder(view: View)
    : FlowItemViewHolder<RecommendedBlock>(view) {

    /**
     * Nullable lookups: if the built tree lacks an id, the safe calls in bind simply skip that
     * view.
     */
    private var secondTitle: TextView? = itemView.findViewById(R.id.newsfeed_recommended_card_second_title)
    private var secondText: TextView? = itemView.findViewById(R.id.newsfeed_recommended_card_second_text)
    /**
     * Public, unlike the two text fields, so code outside the holder can reach the button.
     */
    var button: TextView? = itemView.findViewById(R.id.newsfeed_recommended_card_button)

    override fun bind(service: Service,
                      model: RecommendedBlock,
                      listener: FlowListener,
                      pdfController: PdfDocumentController?,
                      articlePreviewLayoutManager: ArticlePreviewLayoutManager,
                      mode: FlowMode) {
        // NotCompleted and Canceled share the empty-state texts and showOnboarding(false);
        // Completed shows the half-empty texts and showOnboarding(true).
        when (model.status) {
            RecommendedBlock.Status.NotCompleted, RecommendedBlock.Status.Canceled -> {
                secondTitle?.setText(R.string.newsfeed_recommended_card_empty)
                secondText?.setText(R.string.newsfeed_recommended_card_empty_description)
                button?.setText(R.string.onboarding_choose_interests)
                // Each bind overwrites the click listener, so a recycled card acts for its current
                // status.
                button?.setOnClickListener { listener.showOnboarding(false) }
            }
            RecommendedBlock.Status.Completed -> {
                secondTitle?.setText(R.string.newsfeed_recommended_card_halfempty)
                secondText?.setText(R.string.newsfeed_recommended_card_halfempty_description)
                button?.setText(R.string.newsfeed_recommended_card_halfempty_action)
                button?.setOnClickListener { listener.showOnboarding(true) }
            }
        }
    }

    /**
     * Nothing to release: bind keeps no state beyond the button's listener, which the next bind
     * overwrites.
     */
    override fun clean() {
    }

    companion object {
        /**
         * Produces a vertical layout in code instead of inflating XML; the constructor's
         * findViewById calls search the tree built here.
         */
        private fun createView(context: Context) : LinearLayout {
            return LinearViewBuilder(context, horizontal = false)
                .addTitle(R.string.recommended,
                    GlobalConfiguration.getDimensionSize(0),
                    GlobalConfiguration.getDimensionSize(0),
                    GlobalConfiguration.getScaledSize(28).toInt(),
                    Typeface.create("sans-serif-black", Typeface.NORMAL),
                    ContextCompat.getColor(context, R.color.colorOnSecondary),
                    3)
                .addText(R.string.newsfeed_recommended_card_subtitle,
                    0,
                    GlobalConfiguration.getDimensionSize(30),
                    ContextCompat.getColor(context, R.color.colorTextSecondary),
                    3,
                    0,
                    0)
                .addEmptyInterests()
                .build()
        }

        @JvmStatic
        fun create(parent: ViewGroup) : RecommendedViewHolder {
            val context = parent.context
            val view = createView(context).also {
                // One padding value from GlobalConfiguration is applied to all four sides.
                val padding = GlobalConfiguration.getDimensionSize(16)
                it.setPadding(padding, padding, padding, padding)
                it.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSecondary))
                // Elevation takes a float, so the scaled size is converted.
                it.elevation = GlobalConfiguration.getScaledSize(2).toFloat()
            }
            return RecommendedViewHolder(view)
        }
    }
}
