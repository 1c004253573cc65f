/*
 * Renders a section header row in the native reading flow, which has a title, an optional "see
 * all" label, an optional image button and two dividers, all chosen by the block's section type.
 * The overriding bind passes only the model's type and the listener on to bind(type, listener).
 * That method sets the text, font size, margins, elevation, label, image and top divider in turn,
 * and wires both click handlers to the listener. Public setters let callers override the title,
 * dividers, image and label after binding.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.ExtendedFlowListener
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import app.odyssey.PdfDocumentController

open class SectionHeaderBlockViewHolder(itemView: View): FlowItemViewHolder<SectionHeaderBlock>(itemView) {

    protected val title: TextView = itemView.findViewById(R.id.title)
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id.
     */
    protected val description: TextView? = itemView.findViewById(R.id.description)
    protected val titleContainer: ViewGroup = itemView.findViewById(R.id.title_container)
    protected val image: ImageView = itemView.findViewById(R.id.image)
    protected val label: TextView = itemView.findViewById(R.id.label)
    private val topDivider: View = itemView.findViewById(R.id.top_divider)
    private val bottomDivider: View = itemView.findViewById(R.id.bottom_divider)
    /**
     * Read once from the freshly inflated view, so a recycled holder that was bound as INTERESTS
     * goes back to this value when it is rebound to any other type.
     */
    private val defaultElevation: Float = ViewCompat.getElevation(itemView)

    /**
     * Cleanup callback that clean runs once and then drops, so a later clean does not repeat it.
     */
    private var doOnClear: (() -> Unit)? = null

    override fun bind(
        service: Service,
        model: SectionHeaderBlock,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // Only the model's type and the listener matter here; service, pdfController, the layout
        // manager and mode are ignored.
        bind(model.type, listener)
    }

    fun bind(type: SectionHeaderBlock.SectionType, listener: FlowListener) {
        val context = itemView.context

        // An empty string resource falls back to the placeholder, so the title is never blank for
        // NEWSPAPER or HEADER.
        var sectionHeader = context.getString(R.string.newspaper_details_label).let {
            if (it.isEmpty())
                context.getString(R.string.newspaper_details_label_placeholder)
            else it
        }

        val collectionName = context.getString(R.string.home_collection_name).let {
            if (it.isEmpty()) {
                context.getString(R.string.online_stories)
            } else {
                it
            }
        }

        // This when has no else branch, so a new SectionType value will not compile here until it
        // is given a title.
        title.text = when (type) {
            SectionHeaderBlock.SectionType.NEWSPAPER,
            SectionHeaderBlock.SectionType.HEADER -> {
                sectionHeader
            }
            SectionHeaderBlock.SectionType.RSS -> {
                collectionName
            }
            SectionHeaderBlock.SectionType.DOWNLOADED -> {
                context.getString(R.string.my_downloads)
            }
            SectionHeaderBlock.SectionType.BOOKMARKS -> {
                context.getString(R.string.saved_articles)
            }
            SectionHeaderBlock.SectionType.INTERESTS -> {
                context.getString(R.string.recommended_interests)
            }
            SectionHeaderBlock.SectionType.SEARCH_PUBLICATIONS -> {
                context.getString(R.string.local_store_title)
            }
            SectionHeaderBlock.SectionType.SEARCH_INTERESTS -> {
                context.getString(R.string.userinterests_title)
            }
            SectionHeaderBlock.SectionType.SEARCH_STORIES -> {
                context.getString(R.string.stories)
            }
            SectionHeaderBlock.SectionType.SEARCH_BOOKS -> {
                context.getString(R.string.books)
            }
        }

        // getDimension already returns scaled pixels, which is why the size is applied with
        // COMPLEX_UNIT_PX rather than SP.
        val textSize = when (type) {
            SectionHeaderBlock.SectionType.NEWSPAPER,
            SectionHeaderBlock.SectionType.HEADER -> context.resources.getDimension(R.dimen.section_header_font_large)
            else -> context.resources.getDimension(R.dimen.section_header_font)
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        // HEADER sits flush with zero bottom margin. Every other type uses the padding dimension
        // truncated to an int, so 12.7px becomes 12.
        val bottomMargin = when (type) {
            SectionHeaderBlock.SectionType.HEADER -> 0
            else -> context.resources.getDimension(R.dimen.section_header_padding_bottom).toInt()
        }
        (titleContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (type == SectionHeaderBlock.SectionType.INTERESTS) {
            val elevation = context.resources.getDimension(R.dimen.feed_interests_section_elevation)
            ViewCompat.setElevation(itemView, elevation)
        } else {
            ViewCompat.setElevation(itemView, defaultElevation)
        }
        // Forced to 0 on every bind, so no top margin left on a recycled view carries over.
        params.topMargin = 0

        // An empty string here hides the label through setLabelText.
        val labelText = when (type) {
            SectionHeaderBlock.SectionType.RSS,
            SectionHeaderBlock.SectionType.BOOKMARKS,
            SectionHeaderBlock.SectionType.HEADER -> ""
            SectionHeaderBlock.SectionType.NEWSPAPER,
            SectionHeaderBlock.SectionType.DOWNLOADED,
            SectionHeaderBlock.SectionType.INTERESTS,
            SectionHeaderBlock.SectionType.SEARCH_BOOKS,
            SectionHeaderBlock.SectionType.SEARCH_STORIES,
            SectionHeaderBlock.SectionType.SEARCH_PUBLICATIONS,
            SectionHeaderBlock.SectionType.SEARCH_INTERESTS -> context.getString(R.string.see_all)
        }

        setLabelText(labelText)

        // The handler casts at click time, so the listener must be an ExtendedFlowListener or the
        // tap throws ClassCastException. It is replaced on each bind, so a recycled view reports
        // its current type.
        label.setOnClickListener {
            (listener as ExtendedFlowListener).onSectionHeaderLabelPressed(type, label, null, null, null)
        }

        // Only RSS gets the menu icon. 0 means no image, and setImageRes then hides the view.
        val imageRes = when (type) {
            SectionHeaderBlock.SectionType.RSS -> menuRes
            else -> 0
        }
        setImageRes(imageRes)

        // isInvisible keeps the divider's space, so the row height does not change between types.
        topDivider.isInvisible = type != SectionHeaderBlock.SectionType.RSS

        image.setOnClickListener {
            (listener as ExtendedFlowListener).onSectionHeaderImagePressed(type, image)
        }
    }

    private fun setLabelText(text: String) {
        label.text = text
        // Only visibility follows the text; the enabled state is left as setLabelVisible last set
        // it.
        label.isVisible = text.isNotEmpty()
    }

    override fun clean() {
        doOnClear?.invoke()
        doOnClear = null
    }

    @get:DrawableRes
    val menuRes: Int
        get() = R.drawable.ic_menu_24dp

    fun setTitleText(text: String){
        title.text = text
    }

    fun setTopDividerVisible(isVisible: Boolean){
        topDivider.isInvisible = !isVisible
    }

    fun setBottomDividerVisible(isVisible: Boolean){
        bottomDivider.isInvisible = !isVisible
    }

    fun setImageRes(@DrawableRes imageRes: Int){
        image.setImageResource(imageRes)
        // Shown only when a drawable is given and the configured home toolbar type is Sticky. With
        // 0 the drawable is cleared and the view hidden whatever the config.
        image.isVisible = imageRes != 0 && ServiceLocator.getInstance().appConfiguration.oemParams.homeToolbarType == AppConfiguration.HomeToolbarType.Sticky
    }

    fun setLabelVisible(isVisible: Boolean){
        label.isVisible = isVisible
        // Enabled is tied to visibility, so a hidden label cannot be clicked.
        label.isEnabled = isVisible
    }

    companion object {
        fun create(parent: ViewGroup?): SectionHeaderBlockViewHolder {
            // Passing parent gives the view correct layout params, while attachToRoot false leaves
            // attaching to the RecyclerView.
            return SectionHeaderBlockViewHolder(
                LayoutInflater.from(parent?.context).inflate(R.layout.section_header, parent, false)
            )
        }
    }
}
