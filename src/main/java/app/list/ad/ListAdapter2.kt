/*
 * Feeds a RecyclerView with teaser rows, ads, headers, podcast modules and empty rows for one
 * category. submitItems computes a span code per position, passes the list to
 * ListAdPlacer.insertAds, recomputes the spans and stores the list. getItemViewType then resolves
 * a BadgeType per position, and onCreateViewHolder asks ItemViewProvider for a matching holder.
 * bindListViewHolder dispatches each element by its runtime type, and bindItem runs a chain of
 * AnalyticsState binders plus margin and divider logic that reads the types of neighbouring
 * positions. spanMap and shouldShowMediaHeaders are shared state read while binding, and the media
 * header flag is also handed to ad placement at submit time.
 */
package app.list.ad

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdItem
import app.ads.ListAdPlacer
import encontinu.EncontinuManager
import app.list.type.ListItemTypeResolver
import app.listing.ContentGroup
import app.listing.EmptyListItem
import app.listing.HeaderItem
import app.listing.ListElement
import app.listing.ListItem
import app.listitem.ItemViewProvider
import app.listitem.TeaserTypeResolver
import app.logging2.AppLog
import app.ui.widgets.LinkClickListener
import bookmark.ui.BookmarkController
import ch.welvalia.ColorRes2
import ch.welvalia.DimenRes2
import ch.welvalia.StringResourceIds
import ch.welvalia.fetchImage
import ch.welvalia.internal.extensions.formatDate
import ch.welvalia.internal.extensions.formatTime
import ch.welvalia.internal.extensions.getTimeDateString
import ch.welvalia.internal.extensions.shouldShowTwoColumns
import ch.welvalia.internal.extensions.timeAgoText
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import listsync.ListSyncManager
import model.ArticleType
import model.Category2
import model.ContentTypes
import model.ItemTag
import model.hasBgColor
import span.SpanAnimationController
import ui.modules.ModuleViewHolder
import java.lang.ref.WeakReference

/**
 * Adapter used to show a list of teasers.
 */
open class ListAdapter2(
    open val activity: WeakReference<FragmentActivity>,
    private val listener: ListListener,
    private val category: Category2,
    layoutInflater: LayoutInflater,
    private val bookmarkManager: BookmarkController,
    private val newContentIndicatorManager: ListSyncManager,
    encontinuManager: EncontinuManager,
    mediaLayout: Boolean
) : RecyclerView.Adapter<BaseListViewHolder>(), LinkClickListener {

    /**
     * Null until the first submitItems; until then getItemCount reports 0 and bindListViewHolder
     * binds nothing. Only submitItems replaces it, and the stored object is the same list that was
     * handed to ad placement.
     */
    var items: MutableList<ListElement>? = null
        private set

    /**
     * Shared with ItemViewProvider for every created holder; onDetachedFromRecyclerView cancels it
     * and drops its listeners.
     */
    private val imageRequestManager = SpanAnimationController()

    /**
     * Configured from the constructor flags; setShowMediaHeaders and setCompactAds change its dark
     * header and subcategory settings later. Its position queries drive analytics hits, labels and
     * the media layout check for the top margin.
     */
    val adHelper = TeaserTypeResolver(category).apply {
        setMediaLayout(mediaLayout)
        setEnContinu(encontinuManager.isEnabledFor(category))
    }
    private val adViewFactory = ItemViewProvider(layoutInflater, imageRequestManager, listener)
    /**
     * True when the category has a background colour; it is passed to image loading and to
     * bindImage.
     */
    private val isCompact = category.hasBgColor()

    /**
     * Changed only through setShowMediaHeaders. It is read while binding (new content, dividers,
     * multimedia background) and passed to ad placement in submitItems.
     */
    private var shouldShowMediaHeaders = false
    /**
     * Maps a position to a span code from updateSpans: 0 for a one-column row, 1 for a two-column
     * cell, and 2 for a two-column cell that directly follows a cell coded 1. updateDivider treats
     * 2 as the dark divider case. Entries are overwritten but never removed.
     */
    val spanMap = mutableMapOf<Int, Int>()

    override fun onLinkClicked(url: String) {
        listener.onLinkClicked(url)
    }

    override fun getItemCount() = items?.size ?: 0

    /**
     * Returns the BadgeType ordinal. BadgeType.fromViewType turns it back, which the margin,
     * divider and image helpers do for neighbouring positions.
     */
    override fun getItemViewType(position: Int): Int {
        val type = ListItemTypeResolver.resolveType(this, position, items)
        return type.ordinal
    }

    /**
     * Each branch sets a colour, so a recycled row never keeps a previous background. Multimedia
     * rows get the default multimedia colour only when a context exists; otherwise the category
     * colour is used, or transparent if there is none.
     */
    open fun applyBackground(type: BadgeType, context: Context?, holder: ListViewHolder, position: Int) {
        if (context != null && isMultimediaType(type)) {
            val color = ContextCompat.getColor(context, ColorRes2.list_multimedia_default_background)
            holder.root.setBackgroundColor(color)
        } else if (category.bgColor != null) {
            holder.root.setBackgroundColor(category.bgColor!!)
        } else {
            holder.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * The top margin marks the start of a run of lifestyle-normal rows. It shows when this row is
     * lifestyle-normal, the row above is not, and the media layout is off.
     */
    private fun shouldShowTopMargin(position: Int, type: BadgeType): Boolean {
        val previousType = BadgeType.fromViewType(getItemViewType(position - 1))
        val shouldShowTopMargin =
            type.isLifestyleNormal() && !previousType.isLifestyleNormal() && !adHelper.isMediaLayout()
        return shouldShowTopMargin
    }

    /**
     * The bottom margin marks the end of the same run, without the media layout check.
     */
    private fun shouldShowBottomMargin(position: Int, type: BadgeType): Boolean {
        val nextType = BadgeType.fromViewType(getItemViewType(position + 1))
        return type.isLifestyleNormal() && !nextType.isLifestyleNormal()
    }

    /**
     * Types are resolved against the passed list rather than items, because this runs before that
     * list is stored. Example: one-column, two-column, two-column, two-column gives 0, 1, 2, 1.
     */
    private fun updateSpans(items: List<ListElement>) {
        items.forEachIndexed { index, _ ->
            val typeIndex = BadgeType.fromViewType(ListItemTypeResolver.resolveType(
                this,
                index,
                items
            ).ordinal)
            var span = if (typeIndex.isOneColumnRow()) {
                0
            } else {
                1
            }
            // Consecutive cells alternate between 1 and 2, so the second cell of each pair gets 2.
            if (index > 0) {
                // different margin top if it's part of the same line
                val lastSpan = spanMap[index - 1]
                if (lastSpan != null && span == 1 && lastSpan == 1) {
                    span = 2
                }
            }
            spanMap[index] = span
        }
    }

    /**
     * Any row with a card view, other than a two-column medium card, gets top margin 0 after a
     * medium card and bottom margin 0 before one; otherwise both take main_margin_horizontal.
     * Example with a 16 px dimension and rows medium card, medium card, list row: the middle row
     * gets top 0 and bottom 16.
     */
    private fun applyMargins(holder: ListViewHolder, position: Int) {
        val prevType = BadgeType.fromViewType(getItemViewType(position - 1))
        val currType = BadgeType.fromViewType(getItemViewType(position))
        val nextType = BadgeType.fromViewType(getItemViewType(position + 1))
        val isPrevMediumCard = prevType == BadgeType.MEDIUM_CARD
        val isNextMediumCard = nextType == BadgeType.MEDIUM_CARD
        val isNextMediumCardTwoColumn = nextType == BadgeType.MEDIUM_CARD_TWO_COLUMNS
        // Without a card view the params are null, and the null-safe calls leave the layout
        // untouched; a missing dimension falls back to 0.
        val layoutParam = holder.cardView?.layoutParams as ViewGroup.MarginLayoutParams?
        val marginHorizontal =  holder.cardView?.rootView
            ?.resources?.getDimension(DimenRes2.main_margin_horizontal)?.toInt() ?: 0

        // avoid to add top margin for second element of row
        if (layoutParam != null && currType == BadgeType.MEDIUM_CARD_TWO_COLUMNS) {
            // A two-column medium card only sets its bottom margin: 0 when another two-column card
            // follows, so the cells of a grid touch vertically.
            layoutParam.bottomMargin = if (isNextMediumCardTwoColumn) 0 else marginHorizontal
        } else {
            layoutParam?.topMargin = if (isPrevMediumCard) 0 else marginHorizontal
            layoutParam?.bottomMargin = if (isNextMediumCard) 0 else marginHorizontal
        }
        // Reassigning the params makes the view request a new layout with the changed margins.
        holder.cardView?.layoutParams = layoutParam
    }

    /**
     * Binds one teaser into a holder and is reused for every element of a ContentGroup. Order
     * matters: the divider and margins are settled before the bottom margin view visibility at the
     * end.
     */
    fun bindItem(holder: ListViewHolder, item: ListItem, type: BadgeType, position: Int) {
        val message = "ListAdapter.onBindListItemHolder:" +
            "[${item.title}] - [$type] - [$position] layout: ${item.layout}"
        AppLog.logInfo(message)
        val enableHits = adHelper.isNotFirstItem(position)
        AnalyticsState.bindItemAnalytics(holder, item, listener, enableHits)
        holder.topMarginView?.visibility = if (shouldShowTopMargin(position, type)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.image?.fetchImage(imageUrlFor(item, position, (holder.root.context.shouldShowTwoColumns())), true, isCompact || ContentTypes.isMediaType(item.type))
        AnalyticsState.bindLabels(holder, item, type)
        AnalyticsState.bindTopLabel(holder, item, adHelper.isFirstSubcategoryItem(position))
        AnalyticsState.bindBottomLabel(holder, item, adHelper.isFirstSubcategoryItem(position))
        AnalyticsState.bindLiveState(holder, isMultimediaType(type), listener)
        holder.sponsor?.let {
            AnalyticsState.bindSponsor(
                it,
                item,
                AnalyticsState.resolveSponsorPosition(holder),
                this,
                listOf(ItemTag.EDITORIAL, ItemTag.EDITORIAL_PLUS)
            )
        }
        AnalyticsState.bindNewContent(
            holder,
            item,
            position,
            shouldShowMediaHeaders,
            type
        )
        AnalyticsState.bindBadge(holder, item, type)
        AnalyticsState.bindCommon(holder, item)
        AnalyticsState.bindAuthors(holder, type, item, holder.root.context.shouldShowTwoColumns())
        holder.partner?.let {
            AnalyticsState.bindSponsor(
                it,
                item,
                AnalyticsState.resolveSponsorPosition(holder),
                this,
                listOf(
                    ItemTag.COMMERCIAL
                )
            )
        }
        AnalyticsState.bindDivider(
            holder,
            item,
            shouldShowMediaHeaders
        )
        bindDateView(holder, item, type)
        AnalyticsState.bindImage(holder, activity.get(), item, bookmarkManager, isCompact, listener::onItemRemoved)
        AnalyticsState.bindEmbed(holder, item)
        AnalyticsState.bindDuration(holder, item)

        // The holder is passed as both arguments, so needsSpacing checks this row's own card view.
        updateDivider(holder, position, holder)
        applyMargins(holder, position)

        // ALL BOTTOM LINE CALCULATION MUST BE PLACED BEFORE THIS
        holder.bottomMarginView?.visibility = if (shouldShowBottomMargin(position, type)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The type is looked up again from the position, not taken from the caller. Small rows use the
     * small image. Big rows use the tower image only in a single-column layout. Everything else,
     * including big rows on a two-column screen, uses the medium image.
     */
    private fun imageUrlFor(
        item: ListItem,
        position: Int,
        twoColumnsEnabled: Boolean
    ) =
        when {
            BadgeType.fromViewType(getItemViewType(position)) == BadgeType.SMALL -> item.imageSmall
            !twoColumnsEnabled && BadgeType.fromViewType(getItemViewType(position)) == BadgeType.BIG -> item.imageTower
            else -> item.imageMedium
        }

    /**
     * Media header and embedded magazine video types count as multimedia only while media headers
     * are on. With the flag off, every row takes the non-multimedia branches.
     */
    private fun isMultimediaType(type: BadgeType): Boolean {
        val enabledNewStyleHeader = shouldShowMediaHeaders
        return enabledNewStyleHeader && listOf(
            BadgeType.HEADER_MEDIA,
            BadgeType.HEADER_MEDIA_DARK,
            BadgeType.VIDEO_EMBEDED_MAGAZINE
        ).contains(type)
    }

    /**
     * The divider hides whenever needsSpacing is true. Example: at position 0 it is always hidden,
     * and a span-2 cell whose row starts right after a normal header is hidden too.
     */
    private fun updateDivider(holder: ListViewHolder, position: Int, previous: ListViewHolder) {
        val span = spanMap[position]
        val hasDarkDivider = span != null && span == 2

        holder.divider?.visibility = if (needsSpacing(position, hasDarkDivider, previous)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Uses formatTime for en-continu rows and getTimeDateString otherwise. Bookmark rows append
     * the modification time-ago text, with ". " only when both parts are present: "A" and "B" give
     * "A. B", "A" alone gives "A". The view is hidden when the text is empty. Returns null when
     * the holder has no date view.
     */
    private fun bindDateView(holder: ListViewHolder, item: ListItem, type: BadgeType): TextView? {
        val dateView = holder.date
        if (dateView == null) {
            return null
        }
        val pubDate = item.datePublication
        var dateString = ""
        if (pubDate != null) {
            dateString = (if (type.isEnContinu()) {
                pubDate.formatTime()
            } else {
                pubDate.getTimeDateString(activity.get())
            }) ?: ""
        }

        if (type.isBookmark()) {
            val modificationDate = item.dateModification
            var timeAgo = ""
            if (modificationDate != null) {
                timeAgo = modificationDate.timeAgoText(
                    activity.get(),
                    stringRes = StringResourceIds.modification
                ) ?: ""
            }
            val separator = if (timeAgo.isNotNullNorEmpty() && dateString.isNotNullNorEmpty()) {
                ". "
            } else {
                ""
            }
            dateString = "$dateString$separator$timeAgo"
        }
        dateView.text = dateString
        dateView.visibility = if (dateString.isNotNullNorEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        return dateView
    }

    /**
     * A header with a date shows the formatted date. Without a date, or when formatting yields
     * null, it shows its text.
     */
    private fun bindTitle(holder: ListViewHolder, header: HeaderItem) {
        holder.title?.text =
            header.date?.formatDate(holder.root.context, true)
                ?: header.text
    }

    /**
     * True means no divider. Because && binds tighter than ||, the last clause is a single case: a
     * row with a card view whose previous row is neither kind of medium card. The earlier clauses
     * cover the first row, rows after a normal header or XXL article, and the span-2 cell at
     * position 1 or two rows after a normal header.
     */
    private fun needsSpacing(position: Int, hasDarkDivider: Boolean, holder: ListViewHolder) =
        position == 0 ||
                BadgeType.fromViewType(getItemViewType(position-1)) == BadgeType.HEADER_NORMAL || // Header normal
                BadgeType.fromViewType(getItemViewType(position-1)) == BadgeType.XXL || // Any position article xxl
                (position == 1 && hasDarkDivider) || // Second line of a two column layout
                (BadgeType.fromViewType(getItemViewType(position-2)) == BadgeType.HEADER_NORMAL && hasDarkDivider) ||
                holder.cardView != null &&
                BadgeType.fromViewType(getItemViewType(position-1)) != BadgeType.MEDIUM_CARD &&
                BadgeType.fromViewType(getItemViewType(position-1)) != BadgeType.MEDIUM_CARD_TWO_COLUMNS

    /**
     * Dispatches on the element's runtime type. The casts assume onCreateViewHolder produced a
     * matching holder for the resolved type; a mismatch throws ClassCastException. A ContentGroup
     * takes the ListViewHolder path when its holder is not a ModuleViewHolder. nextType lets an
     * empty ad collapse before a normal header.
     */
    open fun bindListViewHolder(holder: BaseListViewHolder, position: Int) {
        val itemList = this.items ?: return
        val item = itemList[position]
        val type = BadgeType.fromViewType(getItemViewType(position))
        val nextType = BadgeType.fromViewType(getItemViewType(position+1))
        when {
            item is AdItem -> (holder as ListAdItemViewHolder).bindAdItem(item, nextType)
            item is ContentGroup && holder is ModuleViewHolder -> bindPodcast(item, holder, type)
            item is EmptyListItem -> return
            else -> {
                holder as ListViewHolder
                applyBackground(type, holder.root.context, holder, position)

                when (item) {
                    is ListItem -> {
                        bindItem(holder, item, type, position)
                    }
                    is ContentGroup -> {
                        bindItems(item, holder, type, position)
                    }
                    is HeaderItem -> {
                        bindTitle(holder, item)
                    }
                }
            }
        }
    }

    /**
     * Only the PODCAST_CUSTOM type is bound. Every group element is cast to ListItem and grouped
     * by article type, and a type with no elements passes null to its setter.
     */
    private fun bindPodcast(group: ContentGroup, holder: ModuleViewHolder, type: BadgeType) {
        if (type == BadgeType.PODCAST_CUSTOM) {
            holder.bindTitle(group)
            val map = group.items.groupBy { (it as ListItem).type }
            holder.setPodcasts(map[ArticleType.PODCAST])
            holder.setDossiers(map[ArticleType.DOSSIER])
            holder.bindHeader(group)
        }
    }

    /**
     * The first element binds into the holder itself, and every later element binds into
     * childHolders[0]. All of them use the group's type and position.
     */
    private fun bindItems(group: ContentGroup, holder: ListViewHolder, type: BadgeType, position: Int) {
        group.items.forEachIndexed { index, item ->
            if (index == 0) {
                bindItem(holder, item as ListItem, type, position)
            } else {
                bindItem(holder.childHolders[0]!!, item as ListItem, type, position)
            }
        }
    }

    /**
     * ItemViewProvider builds the holder from the BadgeType decoded from the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseListViewHolder {
        val type = BadgeType.fromViewType(viewType)
        return adViewFactory.createViewHolder(parent, type)
    }

    override fun onBindViewHolder(holder: BaseListViewHolder, position: Int) {
        bindListViewHolder(holder, position)
    }

    /**
     * Stops pending image requests once the list leaves the RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        imageRequestManager.cancel()
        imageRequestManager.removeAllListeners()
    }

    override fun onViewRecycled(holder: BaseListViewHolder) {
        releaseHolder(holder)
    }

    fun resetNewContentIndicator() {
        newContentIndicatorManager.syncCategoryOnDestroy(category)
    }

    /**
     * Open for subclasses. For ad holders unbind does nothing, so a recycled ad view keeps its ad
     * until bindAdItem releases it for a different item.
     */
    open fun releaseHolder(holder: BaseListViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    /**
     * Persists the current items for the category, then passes this adapter to moveNewItemToTop.
     * Items may still be null before the first submit.
     */
    fun refreshIndicators() {
        newContentIndicatorManager.persistItems(category, items)
        newContentIndicatorManager.moveNewItemToTop(this, category, items)
    }

    fun updateIndicators() {
        newContentIndicatorManager.persistItemsOnDestroy(category, items)
    }

    /**
     * Mutates the caller's list. Spans are computed, the list and span map go to insertAds, and
     * spans are recomputed because insertions can shift positions.
     */
    fun submitItems(items: MutableList<ListElement>, hasAmbassador: Boolean, hasGalleryView: Boolean) {
        updateSpans(items)
        ListAdPlacer.insertAds(
            items,
            category,
            shouldShowMediaHeaders,
            hasAmbassador,
            hasGalleryView,
            spanMap
        )
        updateSpans(items)
        newContentIndicatorManager.addNewContentItem(category, items)
        // The list is replaced and fully refreshed when none is set yet, the size differs, the old
        // list contains every new element, or the rows differ.
        if (this.items == null || this.items!!.size != items.size || this.items!!.containsAll(items) || this.items != items) {
            // The conditions hold for every input: an equal list satisfies containsAll and an
            // unequal one fails the equality test. So every call replaces the list and refreshes
            // all rows.
            this.items = items
            notifyDataSetChanged()
        }
    }

    /**
     * Also switches adHelper to dark headers. Existing rows are not rebound, and ad placement only
     * sees the value on the next submitItems.
     */
    fun setShowMediaHeaders(showMediaHeaders: Boolean) {
        this.shouldShowMediaHeaders = showMediaHeaders
        adHelper.setDarkHeader(showMediaHeaders)
    }

    /**
     * Forwards to adHelper's subcategory mode without rebinding existing rows.
     */
    fun setCompactAds(compactAds: Boolean) {
        adHelper.setSubcategory(compactAds)
    }
}
