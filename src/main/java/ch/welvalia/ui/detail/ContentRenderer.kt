/*
 * Builds the article body of the detail screen from content blocks and keeps the resulting views
 * in step with the screen's lifecycle and scroll position. renderModel decides whether to rebuild.
 * renderDetail splits the summary and blocks across the footer, author and comments containers.
 * renderBlock maps each block type to a view from DetailBlockFactory or RelatedBlockRenderer, and
 * recurses for list items. Every BlockView produced, nested ones included, is kept in lazyViews,
 * which start, pause, release and the scroll handler walk to start, stop or free those views.
 * initialize must run before renderModel, since rendering reads the binding.
 */
package ch.welvalia.ui.detail

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import app.ads.AdItem
import app.binding.FragmentDetailBinding
import app.content.ContentBlock
import app.content.Code
import app.content.Embed
import app.content.ExtendedSummary
import app.content.Figure
import app.content.Flourish
import app.content.Heading
import app.content.Image2
import app.content.Infobox
import app.content.ListItem
import app.content.ListItemParagraph
import app.content.NoteBlock
import app.content.OrderedListItem
import app.content.Paragraph
import app.content.Quote
import app.content.ReadMore
import app.content.RelatedItems
import app.content.RelatedTitle
import app.content.SeparatorBlock
import app.content.SponsorInfoBox
import app.content.Tweet
import app.content.WebViewContent
import app.log.WarnUtils.logWarning
import app.model.ArticleDetail
import app.model.DisplayMode
import model.Note
import ch.welvalia.R
import ch.welvalia.internal.extensions.disableClickAccessibility
import ch.welvalia.ui.detail.view.BlockView
import ch.welvalia.ui.detail.view.DetailBlockListener
import ch.welvalia.ui.detail.view.ExtendedSummaryView
import ch.welvalia.ui.detail.view.OrderedListBlockView
import ch.welvalia.ui.view.AdView
import ui.related.RelatedBlockRenderer
import javax.inject.Inject

/**
 * Also serves as the scroll listener of the binding's scrollView between start and pause.
 */
internal class ContentRenderer @Inject constructor(
    private val blockRenderer: DetailBlockFactory,
    private val relatedBlockRenderer: RelatedBlockRenderer
) : DetailBaseRenderer(), NestedScrollView.OnScrollChangeListener {
    /**
     * Copy of the blocks last rendered; renderModel compares it by content with incoming blocks to
     * decide whether to rebuild.
     */
    private var lastBlocks: List<ContentBlock>? = null
    /**
     * Every BlockView added through addViewToGroup, including those inside list items, in
     * insertion order; it is emptied only by clearViews and release.
     */
    private val lazyViews: MutableList<BlockView> = mutableListOf()

    /**
     * Without a summary, the first two blocks go to authorContainer and the rest to
     * commentsContainer; a non-empty summary lowers that to one. For example, with a summary and
     * blocks [Paragraph, ListItem, ListItem, Paragraph], separatorIndex is 1 and block 0 is not a
     * ListItem, so authorContainer gets one block and commentsContainer gets three.
     */
    private fun renderDetail(model: ArticleDetail) {
        blockRenderer.setDetail(model)
        var separatorIndex = 2
        val summary = model.summary
        // A null summary leaves footerContainer's visibility untouched, while an empty one hides
        // it.
        if (summary != null) {
            renderBlocks(getBinding()?.footerContainer, summary, true)
            if (summary.isNotEmpty()) {
                separatorIndex -= 1
            }
        }

        val blocks = model.blocks
        if (!blocks.isNullOrEmpty()) {
            val size = blocks.size
            // With fewer blocks than the split point, all of them go to authorContainer and
            // commentsContainer is not rendered.
            if (size < separatorIndex) {
                separatorIndex = size
            } else {
                // Moves the split past a list that starts before it, so the list is not cut
                // between the two containers.
                separatorIndex += blocks.countTrailingListItems(separatorIndex)
            }
            renderBlocks(getBinding()?.authorContainer, blocks.subList(0, separatorIndex), false, model)

            if (size > separatorIndex) {
                renderBlocks(getBinding()?.commentsContainer, blocks.subList(separatorIndex, size), false, model)
            }
        }
        lastBlocks = model.blocks?.toMutableList()
    }

    /**
     * Hides the container when blocks is null or empty and shows it otherwise. It then adds one
     * view per block and posts a ContentRunnable on the container, to run after these views have
     * been added.
     */
    private fun renderBlocks(views: ViewGroup?,
                             blocks: List<ContentBlock>?,
                             withHorizontalMargins: Boolean = false,
                             detail: ArticleDetail? = null) {
        if (views != null) {
            views.visibility = if (blocks.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        if (blocks != null) {
            for (block in blocks) {
                this@ContentRenderer.renderBlock(block, views, withHorizontalMargins, detail)
            }
        }

        if (views != null) {
            views.post(ContentRunnable(this))
        }
    }

    /**
     * Kotlin's when takes the first matching branch, so branch order decides the view for a block
     * that matches several types. Embed, Tweet and Flourish all become web views through a cast to
     * WebViewContent. Unknown types are logged and produce no view.
     */
    private fun renderBlock(block: ContentBlock,
                            views: ViewGroup?,
                            withHorizontalMargins: Boolean,
                            detail: ArticleDetail? = null) {
        when (block) {
            is Paragraph -> addViewToGroup(views, blockRenderer.createParagraphView(block), withHorizontalMargins)
            is ListItemParagraph -> addViewToGroup(views, blockRenderer.createListItemParagraphView(block), withHorizontalMargins)
            is Heading -> addViewToGroup(views, blockRenderer.createHeadingView(block), withHorizontalMargins)
            is Code -> addViewToGroup(views, blockRenderer.createCodeView(block), withHorizontalMargins)
            is Quote -> addViewToGroup(views, blockRenderer.createQuote(block), withHorizontalMargins)
            is Figure -> addViewToGroup(views, blockRenderer.createImageSurroundedByTextView(block), withHorizontalMargins)
            is Image2 -> addViewToGroup(views, blockRenderer.createImageView(block), withHorizontalMargins)
            is ListItem -> addViewToGroup(views, block.inflateListItem(), withHorizontalMargins)
            is OrderedListItem -> addViewsToGroup(views, block.renderOrderedList(), withHorizontalMargins)
            is Infobox -> addViewToGroup(views, blockRenderer.createInfoboxView(block), withHorizontalMargins)
            is Embed -> addViewToGroup(views, blockRenderer.createWebView(block as WebViewContent), withHorizontalMargins)
            is SeparatorBlock -> addViewToGroup(views, blockRenderer.createHorizontalRule(), withHorizontalMargins)
            is AdItem -> addViewToGroup(views, blockRenderer.createAdView(block), withHorizontalMargins)
            is RelatedTitle -> addViewToGroup(views, relatedBlockRenderer.createTitleView(block), withHorizontalMargins)
            is RelatedItems -> addViewToGroup(views, relatedBlockRenderer.createRelatedItemsView(block), withHorizontalMargins)
            is Tweet -> addViewToGroup(views, blockRenderer.createWebView(block as WebViewContent), withHorizontalMargins)
            is Flourish -> addViewToGroup(views, blockRenderer.createWebView(block as WebViewContent), withHorizontalMargins)
            is SponsorInfoBox -> addViewToGroup(views, blockRenderer.createSponsorInfoBoxView(block), withHorizontalMargins)
            is ExtendedSummary -> addViewToGroup(views, blockRenderer.createExtendedSummaryView(block, detail?.premiumFeatureStatus), withHorizontalMargins)
            is NoteBlock -> renderEmbedded(block, detail, views, withHorizontalMargins)
            is ReadMore -> addViewToGroup(views, blockRenderer.createReadMoreView(block), withHorizontalMargins)
            else -> logWarning(this, "Unknown type $block")
        }
    }

    /**
     * Uses the first note whose numericId equals the block's id. With no detail, no notes or no
     * match, the block is skipped without a warning.
     */
    private fun renderEmbedded(block: NoteBlock, detail: ArticleDetail?, views: ViewGroup?, withHorizontalMargins: Boolean) {
        val embedded: Note? = detail?.notes?.firstOrNull { it.numericId == block.id }
        if (embedded != null) {
            addViewToGroup(views, blockRenderer.createNoteView(block, embedded), withHorizontalMargins)
        }
    }

    /**
     * Null items are dropped. A BlockView is recorded in lazyViews even when views is null, so it
     * still takes part in start, pause and release.
     */
    private fun addViewToGroup(views: ViewGroup?, item: View?, withHorizontalMargins: Boolean = false) {
        if (item != null) {
            if (item is BlockView) {
                lazyViews.add(item)
            }
            item.disableClickAccessibility()
            item.applyHorizontalMargins(withHorizontalMargins)
            views?.addView(item)
        }
    }

    /**
     * Does nothing when margins are not wanted, or when the view has no layout params yet or they
     * carry no margins; otherwise start and end both get main_margin_horizontal.
     */
    private fun View.applyHorizontalMargins(applyHorizontalMargins: Boolean) {
        val margins = layoutParams
        if (margins is ViewGroup.MarginLayoutParams && applyHorizontalMargins) {
            resources.getDimensionPixelOffset(R.dimen.main_margin_horizontal).let {
                margins.marginStart = it
                margins.marginEnd = it
            }
        }
    }

    private fun addViewsToGroup(views: ViewGroup?, items: List<View>, withHorizontalMargins: Boolean = false) {
        for (item in items) {
            addViewToGroup(views, item, withHorizontalMargins)
        }
    }

    /**
     * Releasing before clearing lazyViews matters: after the clear, no lifecycle or scroll call
     * from this renderer reaches the old views.
     */
    private fun clearViews() {
        getBinding()?.run {
            footerContainer.removeAllViews()
            authorContainer.removeAllViews()
            commentsContainer.removeAllViews()
        }
        lazyViews.forEach { it.release() }
        lazyViews.clear()
    }

    /**
     * Compte les éléments de liste qui suivent [separatorIndex] lorsque le bloc précédent en est aussi un.
     */
    private fun List<ContentBlock>.countTrailingListItems(separatorIndex: Int): Int {
        // Callers keep separatorIndex between 1 and size, so this index is in range. The run only
        // counts if the block just before the split is a ListItem, and the first non-ListItem
        // after the split ends it for good. For example, [Paragraph, ListItem, ListItem, ListItem,
        // Paragraph] with split 2 gives 2, which moves the split to 4.
        var trailingListItems = this[separatorIndex - 1] is ListItem
        var trailingListItemsCount = 0
        for (item in this.subList(separatorIndex, this.size)) {
            if (trailingListItems && item is ListItem) {
                trailingListItemsCount++
            } else {
                trailingListItems = false
            }
        }
        return trailingListItemsCount
    }

    /**
     * Inflates the list item layout and renders the item's own blocks into its list_item child
     * without margins, so nested BlockViews also land in lazyViews.
     */
    private fun ListItem.inflateListItem(): View =
        (blockRenderer.inflateView(R.layout.detail_list_item) as ViewGroup).also {
            renderBlocks(it.findViewById<ViewGroup>(R.id.list_item), this.blocks, false)
        }

    /**
     * Each child block gets its own OrderedListBlockView, numbered from indexOfTheFirstBlock; with
     * a first index of 3 and three blocks, the numbers are 3, 4 and 5. Without a context, no views
     * are produced.
     */
    private fun OrderedListItem.renderOrderedList(): List<View> {
        val context = getContext() ?: return emptyList()
        val blocks = mutableListOf<View>()
        this.blocks?.forEachIndexed { index, block ->
            blocks.add(
                    OrderedListBlockView(this.indexOfTheFirstBlock + index, context).apply {
                        setup()
                        renderBlocks(listItemContainer, listOf(block), false)
                    }
            )
        }
        return blocks
    }

    /**
     * commentsContainer is shown only when the paywall status is OPEN, which overrides the
     * visibility renderBlocks set.
     */
    private fun updateToggleVisibility(model: ArticleDetail) {
        getBinding()?.commentsContainer?.visibility =
                if (model.paywallStatus == DisplayMode.OPEN)
                    View.VISIBLE
                else
                    View.GONE
    }

    /**
     * Only ExtendedSummaryViews under authorContainer, at any depth, receive the new premium
     * status.
     */
    private fun updatePremiumFeatures(model: ArticleDetail) {
        getBinding()?.authorContainer?.allViews
                ?.filterIsInstance<ExtendedSummaryView>()
                ?.forEach { it.setPremiumFeatureStatus(model.premiumFeatureStatus) }
    }

    /**
     * Lazy views are started before this renderer becomes the scroll listener.
     */
    override fun start() {
        super.start()
        lazyViews.forEach { it.start() }
        getBinding()?.scrollView?.setOnScrollChangeListener(this)
    }

    /**
     * Met en pause toutes les vues de la liste.
     */
    override fun pause() {
        // Replacing this renderer as listener first stops scroll events from calling
        // onScrollChange while the views are paused.
        getBinding()?.scrollView?.setOnScrollChangeListener(ContentScrollListener())
        lazyViews.forEach { it.pause() }
        super.pause()
    }

    /**
     * Libère les ressources des vues de la liste et du [blockRenderer].
     */
    override fun release() {
        lazyViews.forEach { it.release() }
        lazyViews.clear()
        blockRenderer.release()
        super.release()
    }

    /**
     * Lazy views have their visibility refreshed on every scroll event, before the content end is
     * checked.
     */
    override fun onScrollChange(v: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
        refreshVisibility()

        val bottom: Int? = getBinding()?.authorContainer?.bottom
        if (bottom != null) {
            // Content end fires when a scroll reaches or passes that position. For example, bottom
            // 2400 = height 1800 + y 600.
            val difference = bottom - (v.height + y)
            // The check also needs the previous offset to be above the end, so the callback fires
            // once per crossing. With bottom 2400 and height 1800, scrolling from oldY 500 to y
            // 600 fires, and the next move from 600 to 700 does not.
            if (difference <= 0 && bottom - (v.height + oldY) > 0) {
                val listener: DetailBlockListener? = getListener()
                listener?.onContentEndReached()
            }
        }
    }

    /**
     * getHitRect fills the rectangle with the scroll view's bounds. getLocalVisibleRect then
     * overwrites it with the view's visible part and returns whether any of the view is visible.
     */
    private fun isViewVisible(view: View): Boolean {
        val scrollBounds = Rect()
        getBinding()?.scrollView?.getHitRect(scrollBounds)
        return view.getLocalVisibleRect(scrollBounds)
    }

    /**
     * On every call, visible lazy views get visible() and all others get stop().
     */
    private fun refreshVisibility() {
        for (lazyView in lazyViews) {
            val isVisible = isViewVisible(lazyView.view)
            if (isVisible) {
                lazyView.visible()
            } else {
                lazyView.stop()
            }
        }
    }

    /**
     * Initializes this renderer and both sub-renderers with the same arguments; it must run before
     * renderModel.
     */
    fun initializeViews(context: Context, binding: FragmentDetailBinding, parent: ViewGroup?, listener: DetailBlockListener?) {
        super.initialize(context, binding, parent, listener)
        blockRenderer.initialize(context, binding, parent, listener)
        relatedBlockRenderer.initialize(context, binding, parent, listener)
    }

    /**
     * The casts throw when the binding is not a FragmentDetailBinding, or when a non-null listener
     * is not a DetailBlockListener.
     */
    override fun initialize(context: Context, binding: ViewDataBinding, parent: ViewGroup?, listener: Any?) {
        initializeViews(context, binding as FragmentDetailBinding, parent, listener as DetailBlockListener?)
    }

    override fun render(model: Any) {
        renderModel(model as ArticleDetail)
    }

    /**
     * Pauses only the ads among lazyViews and leaves other block views running.
     */
    fun pauseAds() {
        lazyViews.filterIsInstance<AdView>().forEach { it.pause() }
    }

    fun updateOpenState(detail: ArticleDetail) = updateToggleVisibility(detail)

    fun updatePremiumStatus(detail: ArticleDetail) = updatePremiumFeatures(detail)

    /**
     * Requires an initialized binding, since the !! throws otherwise. An empty authorContainer
     * means a first render. After that, views are rebuilt only when the blocks differ by content
     * from lastBlocks, so repeating the same model keeps the existing views.
     */
    fun renderModel(model: ArticleDetail) {
        val authorContainer = getBinding()?.authorContainer!!
        if (authorContainer.childCount == 0) {
            renderDetail(model)
        } else if (lastBlocks != model.blocks) {
            clearViews()
            renderDetail(model)
        }
        // On informe le renderer de l'état de l'accès à l'article.
        updateToggleVisibility(model)
    }

    companion object {
        /**
         * Exposes refreshVisibility to Java callers as a static method.
         */
        @JvmStatic
        fun refreshVisibilityStatic(renderer: ContentRenderer) = renderer.refreshVisibility()

        /** The paused page's scroll listener: it does nothing. */
        @JvmStatic
        fun handleNestedScroll(view: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) = Unit
    }
}
