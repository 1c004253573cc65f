/*
 * Builds the views for related-item blocks on a detail screen. createRelatedItemsView picks a
 * slider, grid or list layout from the item size type and the screen width. Each choice inflates a
 * container holding a RecyclerView and sets its decoration, layout manager and a
 * RelatedItemsAdapter. The adapter's click callbacks forward to the current DetailBlockListener.
 * createTitleView inflates a title block, and render binds nothing, so views are only made when
 * these builders are called.
 */
package ui.related

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentDetailBinding
import app.model.ArticleDetail
import ch.welvalia.R
import app.content.ItemSize
import app.content.RelatedItem
import app.content.RelatedItems
import app.content.RelatedTitle
import ch.welvalia.internal.extensions.disableClickAccessibility
import ch.welvalia.internal.extensions.shouldShowTwoColumns
import ch.welvalia.ui.detail.DetailBaseRenderer
import ch.welvalia.ui.detail.related.ScaledHorizontalLayoutManager
import ch.welvalia.ui.detail.view.DetailBlockListener
import ch.welvalia.ui.detail.view.TextBlockView
import javax.inject.Inject

class RelatedBlockRenderer @Inject constructor(
    private val inflater: LayoutInflater
) : DetailBaseRenderer() {

    /**
     * Resolved on first use; if the context is null then, 0 is cached for the renderer's lifetime.
     */
    private val spacing by lazy {
        getContext()?.resources?.getDimensionPixelOffset(R.dimen.main_margin_horizontal) ?: 0
    }

    /**
     * Fixed column count for the large-screen grid.
     */
    private val columnCount = 3

    private fun createAdapter(relatedItems: RelatedItems): RelatedItemsAdapter {
        // Each callback is null when there is no block listener; otherwise it captures the
        // listener present when the adapter is created.
        val linkClickListener = ((getBlockListener() as DetailBlockListener?)?.let { listener -> { url: String -> listener.onLinkClicked(url) } })
        val relatedDocumentClickListener = ((getBlockListener() as DetailBlockListener?)?.let { listener -> { document: RelatedItem -> listener.onRelatedItemClicked(document) } })
        return RelatedItemsAdapter(relatedItems, linkClickListener, relatedDocumentClickListener)
    }

    fun createRelatedItemsView(relatedItems: RelatedItems): View {
        return when (relatedItems.type) {
            ItemSize.SLIDER -> inflateSlider(relatedItems)
            ItemSize.SMALL,
            ItemSize.BIG -> if (isLargeScreen)
                inflateGrid(relatedItems)
            else
                inflateList(relatedItems)
            ItemSize.DEFAULT -> inflateList(relatedItems)
        }
    }

    fun createTitleView(relatedTitle: RelatedTitle): View {
        val view = inflate(R.layout.detail_related_title)
        view.findViewById<TextBlockView>(R.id.related_title).apply {
            blockListener = getBlockListener() as DetailBlockListener?
            setText(relatedTitle.text)
            this.disableClickAccessibility()
        }
        return view
    }

    private fun inflateSlider(relatedItems: RelatedItems): View {
        val view = inflate(R.layout.detail_related_container_slider)
        val recyclerView = view.findViewById<RecyclerView>(R.id.related_items_recycler_view)
        // On large screens the outer start spacing comes from detail_horizontal_margin, falling
        // back to spacing when the context is missing.
        val spacingStart = if (isLargeScreen) {
            inflater.context?.resources?.getDimensionPixelOffset(R.dimen.detail_horizontal_margin) ?: spacing
        } else {
            spacing
        }
        // The fraction passed to ScaledHorizontalLayoutManager: 0.5 on large screens, 0.9
        // otherwise.
        val widthPercent = if (isLargeScreen) 0.5f else 0.9f
        // spanCount equals the item count, so every item is its own column and only the first and
        // last get edgeSpacing outside. With 3 items and spacing 30, the insets are edge/10, 20/20
        // and 10/edge.
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                spacing,
                relatedItems.items.size,
                includeEdge = true,
                edgeSpacing = spacingStart
            )
        )
        recyclerView.layoutManager = ScaledHorizontalLayoutManager(
            recyclerView,
            widthPercent,
            spacing,
            spacingStart
        )
        recyclerView.adapter = createAdapter(relatedItems)
        return view
    }

    private fun inflateGrid(relatedItems: RelatedItems): View {
        val view = inflate(R.layout.detail_related_container)
        val recyclerView = view.findViewById<RecyclerView>(R.id.related_items_recycler_view)
        // No edge spacing here, so the grid's outer items sit flush with the container.
        recyclerView.addItemDecoration(GridSpacingDecoration(spacing, columnCount))
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, columnCount)
        recyclerView.adapter = createAdapter(relatedItems)
        return view
    }

    private fun inflateList(relatedItems: RelatedItems): View {
        val view = inflate(R.layout.detail_related_container)
        val recyclerView = view.findViewById<RecyclerView>(R.id.related_items_recycler_view)
        // Lists get no item decoration, only a vertical LinearLayoutManager.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = createAdapter(relatedItems)
        return view
    }

    private val isLargeScreen: Boolean
        get() = getContext()?.shouldShowTwoColumns() == true

    /**
     * authorContainer supplies layout params only; attachToRoot is false, so callers add the view
     * themselves. The parent is null when no binding is set.
     */
    fun inflate(@LayoutRes layoutResId: Int): View {
        val binding = getBinding() as FragmentDetailBinding?
        return inflater.inflate(layoutResId, binding?.authorContainer, false)
    }

    override fun render(detail: Any?) {
        // Nothing to bind here; related views are built by createRelatedItemsView and createTitleView.
    }

    companion object
}
