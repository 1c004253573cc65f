/*
 * Binds a list of related content entries into RecyclerView rows; this abstract adapter fills in
 * each row, and subclasses supply the compact and standard view holders. onCreateViewHolder picks
 * one of the two holder kinds from the collection's size setting. onBindViewHolder builds the
 * title from optional live, paid and kicker spans, then fills the image, icons, sponsor, date and
 * lead and sets the click handler. Every row shares one SpanAnimationController: binding an active
 * live item registers a listener that redraws the title on each frame, and recycling or detaching
 * from the RecyclerView tears this down. The adapter passes itself to sponsor views as the
 * LinkClickListener and forwards clicked URLs to urlListener.
 */
package related

import android.animation.ValueAnimator
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.content.RelatedItem
import app.content.RelatedItems
import app.content.ItemSize
import app.timing.ImageRequest
import app.ui.widgets.LinkClickListener
import ch.welvalia.R
import ch.welvalia.fetchImage
import ch.welvalia.internal.extensions.ContentTypeMapping
import ch.welvalia.internal.extensions.getDateString
import ch.welvalia.internal.extensions.shouldShowTwoColumns
import model.ArticleType
import model.Sponsor
import span.SpanAnimationController
import text.spans.createKickerSpan
import text.spans.createLiveSpanForTitle
import text.spans.createPaidSpanForTitle
import app.links.uppercaseOrEmpty

abstract class RelatedItemsAdapter(
    protected val relatedItems: RelatedItems,
    private val urlListener: ((String) -> Unit)?,
    private val itemClickListener: ((RelatedItem) -> Unit)?
) : RecyclerView.Adapter<RelatedViewHolder>(), LinkClickListener {

    /**
     * All rows share this controller. Title views are attached on bind and detached on recycle,
     * binding a live span starts it, and detaching from the RecyclerView cancels it and drops
     * every listener.
     */
    private val animationController: SpanAnimationController = SpanAnimationController()
    /**
     * Holds only the listener from the most recent startLiveAnimation call, so that
     * stopLiveAnimation can remove it.
     */
    private var animatorListener: ValueAnimator.AnimatorUpdateListener? = null

    /**
     * Returns null when there is no publication date; bindDate hides the view in that case.
     * Otherwise the modification date is also passed to getDateString. Subclasses may override
     * this.
     */
    protected open fun formatDate(holder: RelatedViewHolder, item: RelatedItem): String? =
        if (item.datePublication != null)
            holder.dateView.context.getDateString(
                item.datePublication,
                item.dateModification
            )
        else
            null

    protected abstract fun createStandardViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RelatedViewHolder

    protected abstract fun createCompactViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RelatedViewHolder

    private fun startLiveAnimation(titleView: TextView?) {
        // Redraws the title on every animation frame so the live span animates
        val animator: ValueAnimator.AnimatorUpdateListener =
            ValueAnimator.AnimatorUpdateListener { titleView?.invalidate() }
        // Replaces the stored reference, so any listener registered by an earlier bind is no
        // longer reachable from this field.
        animatorListener = animator
        animationController.addListener(animator)
    }

    /**
     * Binds a `RelatedItem` with the title preceded by a kicker.
     */
    private fun bindKickerTitle(
        item: RelatedItem,
        holder: RelatedViewHolder
    ) {
        // A null isActiveLive counts as not live.
        val isActiveLive: Boolean = item.isActiveLive == true
        val kicker: String = item.kicker.uppercaseOrEmpty()
        val kickerSpan =
            createKickerSpan(holder.root.context, kicker)
        val liveSpan: CharSequence? =
            if (isActiveLive)
                createLiveSpanForTitle(holder.title)
            else
                null
        val paidSpan: CharSequence? =
            if (item.paid)
                createPaidSpanForTitle(holder.root.context, null, isActiveLive)
            else
                null
        val title: CharSequence? =
            item.text

        // Pieces are appended in this order: live, paid, kicker, then the text, each followed by
        // one space. For example, a live item with a kicker and no paid flag gives the live span,
        // a space, the kicker span, a space, then the text.
        val builder: SpannableStringBuilder = SpannableStringBuilder()
        if (!liveSpan.isNullOrEmpty()) {
            builder.append(liveSpan).append(" ")
            startLiveAnimation(holder.title)
            // Starts the controller after the redraw listener is registered, so the new listener
            // gets frames.
            resetLiveIndicator()
        }
        if (!paidSpan.isNullOrEmpty()) {
            builder.append(paidSpan).append(" ")
        }
        if (kickerSpan.isNotEmpty()) {
            builder.append(kickerSpan).append(" ")
        }
        builder.append(title)
        holder.title.text = builder
    }

    /**
     * Binds a `RelatedItem`.
     */
    private fun bindTitle(
        item: RelatedItem,
        holder: RelatedViewHolder
    ) {
        val builder: SpannableStringBuilder = SpannableStringBuilder()
        val isActiveLive: Boolean =
            item.isActiveLive ?: false
        // Unlike bindKickerTitle, this method appends no space after the paid span, and it does
        // not check whether the spans are empty.
        if (isActiveLive) {
            builder.append(createLiveSpanForTitle(holder.title)).append(" ")
            startLiveAnimation(holder.title)
            resetLiveIndicator()
        }
        if (item.paid) {
            builder.append(createPaidSpanForTitle(holder.root.context, null, isActiveLive))
        }
        builder.append(item.text)
        holder.title.text = builder
    }

    /**
     * Binds a `RelatedItem`'s date.
     */
    private fun bindDate(holder: RelatedViewHolder, item: RelatedItem) {
        // Visibility and text both depend on datePublication, so a row without a publication date
        // shows no date.
        holder.dateView.isVisible = item.datePublication != null
        holder.dateView.text = formatDate(holder, item)
    }

    /**
     * Binds a `RelatedItem`'s lead.
     */
    private fun bindLead(
        holder: RelatedViewHolder,
        item: RelatedItem
    ) {
        val lead = holder.lead
        // Holders built without a lead view skip this step.
        if (lead != null) {
            // When item.lead is null, the previous content stays set, but the next line hides the
            // view.
            item.lead?.let { lead.setContent(it) }
            lead.isVisible = item.lead.isNullOrEmpty().not()
        }
    }

    /**
     * Binds the icon of a `RelatedItem`.
     */
    private fun bindIcon(holder: RelatedViewHolder, item: RelatedItem) {
        // The mapped icon is dropped for EXTERNALTEASER items whose genre is "live", so these rows
        // show no type icon, just like unmapped types.
        val iconRes =
            ContentTypeMapping.getContentTypeIcon(item.type)
                ?.takeIf { item.type != ArticleType.EXTERNALTEASER || item.genre != "live" }
        if (iconRes == null) {
            holder.icon.isGone = true
        } else {
            holder.icon.setImageResource(iconRes)
            holder.icon.isVisible = true
        }
    }

    /**
     * Binds the sponsor of a `RelatedViewHolder`.
     */
    private fun bindSponsor(
        viewHolder: RelatedViewHolder,
        item: RelatedItem
    ) {
        val sponsor: Sponsor? = item.sponsor
        // A null sponsor hides the sponsor view. A non-null sponsor binds an ICON-kind image
        // request with this adapter as link listener.
        if (sponsor != null) {
            viewHolder.sponsorView.bind(
                this,
                ImageRequest(
                    sponsor,
                    ImageRequest.Kind.ICON
                ).build()
            )
        }
        else {
            viewHolder.sponsorView.isGone = true
        }
    }

    private fun bindTypeIcon(
        holder: RelatedViewHolder,
        item: RelatedItem
    ) {
        // The whole text-icon layout is shown only when the item's type maps to an audio icon.
        val audioIconRes: Int? = ContentTypeMapping.getAudioIcon(item.type)
        val layout: View? = holder.textIconLayout
        if (layout != null) {
            layout.isVisible = audioIconRes != null
            val typeImage: ImageView?  = layout.findViewById(R.id.typeIcon)
            if (typeImage != null) {
                // Resource 0 clears the image when the type has no audio icon.
                typeImage.setImageResource(audioIconRes ?: 0)
            }
            val typeIconText: TextView? = layout.findViewById(R.id.typeIconText)
            if (typeIconText != null) {
                typeIconText.text = item.duration
                // The duration label is hidden when the item has no duration.
                typeIconText.isVisible = item.duration != null
            }
        }
    }

    private fun stopLiveAnimation() {
        animationController.removeListener(animatorListener)
        animatorListener = null
    }

    private fun resetLiveIndicator() {
        animationController.start()
    }

    private fun attachTitleAnimation(titleView: TextView) {
        animationController.attach(titleView)
    }

    private fun detachTitleAnimation(titleView: TextView) {
        animationController.detach(titleView)
    }

    /**
     * Calls super.onViewRecycled rather than this class's onViewRecycled, which calls back into
     * unbindItem and would otherwise recurse without end.
     */
    fun unbindItem(viewHolder: RelatedViewHolder) {
        detachTitleAnimation(viewHolder.title)
        stopLiveAnimation()
        super.onViewRecycled(viewHolder)
    }

    override fun onLinkClicked(url: String) {
        urlListener?.invoke(url)
    }

    /**
     * removeAllListeners also clears listeners that are no longer held in animatorListener.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        animationController.cancel()
        animationController.removeAllListeners()
    }

    override fun getItemCount(): Int =
        relatedItems.items.size

    override fun onBindViewHolder(holder: RelatedViewHolder, position: Int) {
        val item: RelatedItem = relatedItems.items[position]

        // A kicker that is null or empty falls back to the plain title, with no kicker span.
        if (item.kicker.isNullOrEmpty()) {
            bindTitle(item, holder)
        } else {
            bindKickerTitle(item, holder)
        }

        val fullWidth = true
        // Images are always requested at full width, whatever the holder kind.
        holder.image.fetchImage(item.image, fullWidth)
        bindIcon(holder, item)
        bindTypeIcon(holder, item)
        bindSponsor(holder, item)
        bindDate(holder, item)
        bindLead(holder, item)

        // The listener is replaced on each bind and captures this bind's item, so a recycled row
        // reports its current item.
        holder.root.setOnClickListener(View.OnClickListener {
            itemClickListener?.invoke(item)
        })

        // Attached after the title text is set. onViewRecycled later detaches it through
        // unbindItem.
        attachTitleAnimation(holder.title)
    }

    override fun onViewRecycled(holder: RelatedViewHolder) {
        unbindItem(holder)
    }

    /**
     * viewType is ignored, so every row in one adapter gets the same holder kind. For example,
     * DEFAULT on a screen where shouldShowTwoColumns is true gives standard holders; otherwise it
     * gives compact ones.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (relatedItems.type) {
            ItemSize.SMALL ->
                createCompactViewHolder(inflater, parent)
            ItemSize.SLIDER, ItemSize.BIG ->
                createStandardViewHolder(inflater, parent)
            ItemSize.DEFAULT ->
                if (parent.context.shouldShowTwoColumns())
                    createStandardViewHolder(inflater, parent)
                else
                    createCompactViewHolder(inflater, parent)
        }
    }
}
