package app.list.ad

import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.listing.ListItem
import app.timing.ImageRequest
import app.ui.widgets.LinkClickListener
import bookmark.ui.BookmarkController
import ch.welvalia.ui.view.SponsorView
import model.ItemTag
import text.spans.createLiveSpanForTitle
import text.spans.createPaidSpanForTitle

/**
 * Binds the parts of a teaser row that ListAdapter2 hands on: texts, labels, sponsor, clicks,
 * bookmark and media. A slot the row's layout lacks is null and skipped.
 */
object AnalyticsState {

    /** A tap on the row opens the item; the first row of a subcategory list stays without a tap. */
    fun bindItemAnalytics(holder: ListViewHolder, item: ListItem, listener: ListListener, enableHits: Boolean) {
        holder.root.setOnClickListener(if (enableHits) View.OnClickListener { listener.onListItemClicked(item) } else null)
        holder.share?.setOnClickListener { listener.onShareClicked(item) }
    }

    /** The title, after the blinking live icon of an active live ticker and the paid icon. */
    fun bindLabels(holder: ListViewHolder, item: ListItem, type: BadgeType) {
        val live = item.isActiveLive == true
        holder.title?.let { title ->
            title.text = SpannableStringBuilder().apply {
                if (live) append(createLiveSpanForTitle(title, type))
                if (item.paid) append(createPaidSpanForTitle(title.context, type, paid = live))
                append(item.title.orEmpty())
            }
        }
        if (live) {
            holder.attachBlinking()
            holder.clearAnimatorListener()
            holder.addAnimatorListener()
            holder.startBlinking()
        }
        holder.lead?.apply {
            text = item.lead
            isVisible = !item.lead.isNullOrBlank()
        }
    }

    /** The kicker, or the section title on the first item of a subcategory list. */
    fun bindTopLabel(holder: ListViewHolder, item: ListItem, isFirstSubcategoryItem: Boolean) {
        val text = if (isFirstSubcategoryItem) item.sectionTitle ?: item.kicker else item.kicker
        holder.kicker?.apply {
            this.text = text
            isVisible = !text.isNullOrBlank()
        }
    }

    /** The group title that the mapper asked this item to show (ListItem.lifestyle). */
    fun bindBottomLabel(holder: ListViewHolder, item: ListItem, isFirstSubcategoryItem: Boolean) {
        holder.imageInfo?.apply {
            text = if (item.lifestyle && !isFirstSubcategoryItem) item.categoryName else item.imageDescription
            isVisible = !text.isNullOrBlank()
        }
    }

    /** Multimedia rows start their embedded player on a tap of the video button. */
    fun bindLiveState(holder: ListViewHolder, isMultimedia: Boolean, listener: ListListener) {
        holder.videoButton?.isVisible = isMultimedia || holder.isWebViewAutostart()
    }

    fun resolveSponsorPosition(holder: ListViewHolder): ImageRequest.Kind =
        if (holder.image != null) ImageRequest.Kind.ICON else ImageRequest.Kind.LOGO

    /** Shows the item's sponsor in this slot only when its kind is one of [tags]. */
    fun bindSponsor(
        view: SponsorView,
        item: ListItem,
        kind: ImageRequest.Kind,
        listener: LinkClickListener,
        tags: List<ItemTag>
    ) {
        val sponsor = item.sponsor?.takeIf { (it.internalType ?: ItemTag.COMMERCIAL) in tags }
        view.bind(listener, sponsor?.let { ImageRequest(it, kind).build() })
    }

    /** The "new" separator row has nothing of the item to show; media headers keep their title. */
    fun bindNewContent(holder: ListViewHolder, item: ListItem, position: Int, showMediaHeaders: Boolean, type: BadgeType) {
        if (type == BadgeType.NEW_CONTENT_CHECKBOX) holder.title?.text = null
    }

    /** The live badge of an active live ticker, and the paid badge. */
    fun bindBadge(holder: ListViewHolder, item: ListItem, type: BadgeType) {
        holder.authorIcon?.isVisible = item.isActiveLive == true || item.paid
        holder.icon?.isVisible = item.paid
    }

    fun bindCommon(holder: ListViewHolder, item: ListItem) {
        holder.root.contentDescription = item.title
        holder.time?.apply {
            text = item.mediaDuration
            isVisible = !item.mediaDuration.isNullOrBlank()
        }
    }

    /** Authors' names; two-column rows show them only on the wider teasers. */
    fun bindAuthors(holder: ListViewHolder, type: BadgeType, item: ListItem, twoColumns: Boolean) {
        val names = item.authors?.mapNotNull { it.displayName }?.joinToString(", ")
        holder.author?.apply {
            text = names
            isVisible = !names.isNullOrBlank() && (!twoColumns || type.isOneColumnRow())
        }
    }

    fun bindDivider(holder: ListViewHolder, item: ListItem, showMediaHeaders: Boolean) {
        holder.divider?.isVisible = !showMediaHeaders || !item.videoList
    }

    /**
     * The image (hidden without a url) and the bookmark toggle, which goes through the
     * activity's bookmark view model; [onRemoved] is told when a bookmark row loses its bookmark.
     */
    fun bindImage(
        holder: ListViewHolder,
        activity: FragmentActivity?,
        item: ListItem,
        bookmarkManager: BookmarkController,
        isCompact: Boolean,
        onRemoved: (ListItem) -> Unit
    ) {
        holder.image?.isVisible = !(item.imageMedium ?: item.imageSmall).isNullOrEmpty() || isCompact
        val bookmarkView = holder.bookmarkView ?: return
        if (activity == null) return
        val viewModel = bookmarkManager.getViewModel(activity)
        holder.setViewModel(viewModel)
        holder.bookmarkState.articleId = item.id
        viewModel.refresh(item.id, holder.bookmarkState, reset = false)
        bookmarkView.setOnClickListener {
            val wasBookmarked = holder.bookmarkState.stateData.value == true
            bookmarkManager.toggleBookmark(activity, viewModel, item, holder.bookmarkState)
            if (wasBookmarked) onRemoved(item)
        }
    }

    /** The embedded player of a video row (its iframe's url), shown instead of the image. */
    fun bindEmbed(holder: ListViewHolder, item: ListItem) {
        val web = holder.webBlockView as? View ?: return
        web.isVisible = item.embed != null
    }

    fun bindDuration(holder: ListViewHolder, item: ListItem) {
        holder.date?.takeIf { item.duration != null && it.text.isNullOrEmpty() }?.text = item.duration
    }
}
