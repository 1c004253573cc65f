/*
 * Binds a section header row with a title, an optional subtitle, a tinted icon and a coloured
 * stripe. Only models that are HomefeedSectionView supply the subtitle, section type and name. The
 * companion's lookups turn the type and name into an icon and a tint. Models of other kinds show
 * only the title. The class is open with a protected constructor and a protected title, so
 * subclasses can reuse the layout and the binding.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import app.odyssey.PdfDocumentController
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.HomefeedSectionView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionView
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager

open class HomeFeedSectionFlowObjectViewHolder protected constructor(itemView: View) :
    FlowItemViewHolder<SectionView>(itemView) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): HomeFeedSectionFlowObjectViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.article_homefeed_section,
                parent, false
            )
            return HomeFeedSectionFlowObjectViewHolder(view)
        }

        /**
         * Fixed tint colours for the named sections in getColorForSection; any other name falls
         * back to colorPrimary.
         */
        private const val COLOR_SPORTS = -0xb12c84
        private const val COLOR_INTERNATIONAL = -0x340000
        private const val COLOR_BUSINESS = -0xf3a762
        private const val COLOR_TECHNOLOGY = -0xd95220
        private const val COLOR_EDITORIAL = -0x116ce9
        private const val COLOR_ENTERTAINMENT = -0x93a92a

        /**
         * Type 6 looks up the icon by exact, case-sensitive name, and an unknown or null name
         * gives null. Types 4, 7 and 0 each map to one icon whatever the name, and every other
         * type gives null. A null result makes bind hide the icon. "Tech" and "Technology" share
         * an icon, and "Recommended" reuses the type-4 icon.
         */
        @JvmStatic
        fun getIconForSection(sectionType: Int, sectionName: String?): Int? {
            // section name can be null
            return when (sectionType) {
                6 -> {
                    when (sectionName) {
                        "Arts" -> R.drawable.ic_art_filled
                        "Business" -> R.drawable.ic_business
                        "Entertainment" -> R.drawable.ic_entertainment
                        "Health" -> R.drawable.ic_health_filled
                        "Technology" -> R.drawable.ic_technology_filled
                        "Tech" -> R.drawable.ic_technology_filled
                        "Editorial" -> R.drawable.ic_editorial
                        "International" -> R.drawable.ic_international
                        "Politics" -> R.drawable.ic_politics_filled
                        "Science" -> R.drawable.ic_science
                        "Sports" -> R.drawable.ic_sports
                        "Recommended" -> R.drawable.ic_readerchoice_filled
                        else -> null
                    }
                }
                4 -> R.drawable.ic_readerchoice_filled
                7 -> R.drawable.ic_topic_filled
                0 -> R.drawable.ic_top_filled
                else -> null
            }
        }

        /**
         * Looks only at the name, never the type, so the tint and the icon can come from different
         * rules. For example, type 0 named "Sports" shows the type-0 icon in the sports colour,
         * while type 4 with any unlisted name gets colorPrimary.
         */
        @JvmStatic
        fun getColorForSection(sectionName: String?, context: Context): Int {
            // section name can be null
            return when (sectionName) {
                "Sports" -> COLOR_SPORTS
                "International" -> COLOR_INTERNATIONAL
                "Business" -> COLOR_BUSINESS
                "Technology" -> COLOR_TECHNOLOGY
                "Tech" -> COLOR_TECHNOLOGY
                "Editorial" -> COLOR_EDITORIAL
                "Entertainment" -> COLOR_ENTERTAINMENT
                else -> context.resources.getColor(R.color.colorPrimary)
            }
        }
    }

    protected val tvTitle: TextView = itemView.findViewById(R.id.title)
    private val tvSubTitle: TextView = itemView.findViewById(R.id.sub_title)
    private val ivIcon: ImageView = itemView.findViewById(R.id.title_icon)
    private val vStripe: View = itemView.findViewById(R.id.title_stripe)
    override fun clean() {}
    override fun bind(
        service: Service,
        model: SectionView,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // Every view is set on each bind, because the holder is recycled and must not show values
        // left from an earlier model.
        tvTitle.text = model.title

        // These defaults stand for models that are not HomefeedSectionView. Such models get no
        // subtitle and no icon, and their stripe is left as it is.
        var subTitle: String? = null
        // The value -1 matches no case in getIconForSection, but it is only read when
        // isHomeFeedSection is true, and then it has already been overwritten.
        var sectionType = -1
        var sectionName: String? = null
        var isHomeFeedSection = false

        if (model is HomefeedSectionView) {
            isHomeFeedSection = true
            // Copies the three fields out of homeFeedSection, so the code below can treat every
            // model the same way.
            model.homeFeedSection.run {
                subTitle = this.subTitle
                sectionType = this.type
                sectionName = this.name
            }
        }
        // A null subtitle and an empty one both count as absent, which hides the subtitle view.
        val isSubTitle = !TextUtils.isEmpty(subTitle)
        tvSubTitle.visibility = if (isSubTitle) View.VISIBLE else View.GONE
        tvSubTitle.text = subTitle
        // Changes the existing params in place. The cast requires the title's parent to give it
        // margin params.
        val layoutParams = tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        // With a subtitle, the title's top margin is GlobalConfiguration dimension 0; without one,
        // it is dimension 4.
        layoutParams.topMargin = if (isSubTitle) {
            GlobalConfiguration.getDimensionSize(0)
        } else {
            GlobalConfiguration.getDimensionSize(4)
        }

        if (isHomeFeedSection) {
            val iconForSection = getIconForSection(sectionType, sectionName)
            if (iconForSection != null) {
                ivIcon.setImageResource(iconForSection)
                ivIcon.visibility = View.VISIBLE

                // Mutates the drawable before tinting. Drawables loaded from the same resource
                // share state, so without this the tint could spread to other views showing that
                // icon.
                val drawable = ivIcon.drawable.mutate()
                val color = getColorForSection(sectionName, itemView.context)
                DrawableCompat.setTint(drawable, color)
            } else {
                // The stripe colour is set only in this branch, for a home-feed section without an
                // icon. In the other branches, the stripe keeps its current colour.
                setStripeColor(itemView.resources.getColor(R.color.colorPrimary))
                ivIcon.visibility = View.GONE
            }
        } else {
            // Clears the image as well as hiding it, so a recycled holder keeps no icon from its
            // previous model.
            ivIcon.setImageDrawable(null)
            ivIcon.visibility = View.GONE
        }
    }

    private fun setStripeColor(@ColorInt color: Int) {
        vStripe.setBackgroundColor(color)
    }
}
