/*
 * Renders an author's article blocks into the content container, using AdRenderer for ads and
 * AuthorSectionRenderer for related titles and items. Each BlockView it adds is kept in
 * detailViews, so lifecycle calls (pause, start, release) and scroll-driven visibility checks
 * reach every tracked block. render rebuilds only when the container is empty or the block list
 * differs from the last one rendered. While resumed, this renderer is the scroll listener and
 * updates the blocks; on pause another listener takes over.
 */
package ch.welvalia.ui.author.renderer

import actions.AuthorActionListener
import app.ads.AdItem
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import ch.welvalia.R
import ch.welvalia.internal.extensions.disableClickAccessibility
import ch.welvalia.ui.detail.view.BlockView
import app.content.ContentBlock
import app.content.RelatedItems
import app.content.RelatedTitle
import app.binding.AuthorActivityBinding
import app.model.Author
import javax.inject.Inject
import app.log.WarnUtils

class ArticleBlockRenderer @Inject constructor(
    private val blockRenderer: AdRenderer,
    private val relatedBlockRenderer: AuthorSectionRenderer
) : BaseRenderer<AuthorActivityBinding, AuthorActionListener, Author>(), View.OnScrollChangeListener {

    /**
     * Last list passed to renderBlocks, compared by equality with the next model's articles to
     * skip an identical rebuild.
     */
    private var renderedBlocks: List<ContentBlock>? = null

    /**
     * Only BlockView children are tracked; ads and other views are attached but get no lifecycle
     * calls.
     */
    private val detailViews = ArrayList<BlockView>()

    private fun addView(parent: ViewGroup?, view: View?, addMargins: Boolean = false) {
        // A null view, such as an ad created before a context exists, is skipped without being
        // tracked.
        view ?: return
        if (view is BlockView) {
            detailViews.add(view)
        }
        view.disableClickAccessibility()
        applyMargins(view, addMargins)
        // With a null parent the view is still tracked and styled but never attached.
        parent?.addView(view)
    }

    private fun addViews(parent: ViewGroup?, views: List<View>, addMargins: Boolean = false) {
        views.forEach { addView(parent, it, addMargins) }
    }

    private fun clearViews() {
        // Each view is released before the list is emptied, so no tracked block outlives its
        // container.
        detailViews.forEach {
            it.release()
        }
        detailViews.clear()
    }

    private fun View.isViewVisible(): Boolean {
        val rect = Rect()
        binding?.scroll?.getHitRect(rect)
        // getLocalVisibleRect overwrites rect and returns true when any part of this view is
        // showing on screen.
        return getLocalVisibleRect(rect)
    }

    /**
     * Updates the views selectively depending on the visibility
     */
    private fun updateVisibleViews() {
        detailViews.forEach {
            // A visible block is told visible(); any block scrolled fully out of view is stopped.
            if (it.view.isViewVisible()) it.visible() else it.stop()
        }
    }

    private fun renderBlocks(
        parent: ViewGroup?,
        blocks: List<ContentBlock>?,
        addMargins: Boolean = false,
        author: Author? = null
    ) {
        // A null or empty list hides the container instead of leaving an empty area.
        parent?.visibility = if (blocks.isNullOrEmpty()) View.GONE else View.VISIBLE
        blocks?.forEach {
            renderBlock(it, parent, addMargins, author)
        }
        renderedBlocks = blocks

        // Update all visible views
        parent?.post(ArticlesRunnable(this))
    }

    /**
     * Renders article model
     * @param model - The article model
     */
    override fun render(model: Author) {
        binding?.contentContainer?.let {
            // Example: on first render the container has 0 children and is filled. A later model
            // with an equal article list leaves it untouched. A different list releases the
            // tracked views, removes every child and renders again.
            if (it.childCount == 0) {
                renderArticleModel(model)
            } else if (renderedBlocks != model.articles) {
                clearViews()
                it.removeAllViews()
                renderArticleModel(model)
            }
        }
    }

    private fun renderArticleModel(model: Author) =
        renderBlocks(binding?.contentContainer, model.articles, false, model)

    private fun renderBlock(
        block: ContentBlock,
        parent: ViewGroup?,
        addMargins: Boolean,
        author: Author? = null
    ) {
        // Unknown block types are logged and skipped, so the remaining blocks still appear.
        when (block) {
            is AdItem -> addView(parent, blockRenderer.createAdView(block), addMargins)
            is RelatedTitle -> addView(
                parent,
                relatedBlockRenderer.createArticleTitleView(block),
                addMargins
            )
            is RelatedItems -> addView(
                parent,
                relatedBlockRenderer.createRelatedItemsView(block),
                addMargins
            )
            else -> {
                WarnUtils.logWarning(this, "Unknown type $block")
            }
        }
    }

    private fun applyMargins(view: View, addMargins: Boolean) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // In the render path addMargins is always false, so margins set in the layout are
            // kept.
            if (addMargins) {
                val margins =
                    view.resources.getDimensionPixelOffset(R.dimen.main_margin_horizontal)
                it.marginStart = margins
                it.marginEnd = margins
            }
        }
    }

    override fun onPause() {
        // While paused, scrolling does not update the block views
        binding?.scroll?.setOnScrollChangeListener(ArticlesScrollListener())
        // Tracked blocks are paused after the scroll listener is swapped.
        detailViews.forEach {
            it.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        detailViews.forEach {
            it.release()
        }
        detailViews.clear()
        // Only the ad renderer is destroyed here; the tracked block views are released first.
        blockRenderer.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Blocks restart before this renderer becomes the scroll listener again, so scrolling
        // resumes updating them.
        detailViews.forEach { blockView ->
            blockView.start()
        }
        binding?.scroll?.setOnScrollChangeListener(this)
    }

    override fun initialize(
        context: Context?,
        binding: AuthorActivityBinding?,
        container: ViewGroup?,
        listener: AuthorActionListener?
    ) {
        super.initialize(context, binding, container, listener)
        // Both helpers get the same context, binding, container and listener, which createAdView
        // needs for its context.
        blockRenderer.initialize(context, binding, container, listener)
        relatedBlockRenderer.initialize(context, binding, container, listener)
    }

    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Every scroll event rechecks every tracked block, whatever the scroll direction or
        // distance.
        updateVisibleViews()
    }

    companion object {
        /**
         * Lets code outside this class, such as the posted ArticlesRunnable, trigger the
         * visibility pass.
         */
        @JvmStatic
        fun checkVisibility(renderer: ArticleBlockRenderer) = renderer.updateVisibleViews()

        /** While paused, a scroll changes nothing. */
        @JvmStatic
        fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = Unit
    }
}
