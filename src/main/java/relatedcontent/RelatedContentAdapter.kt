/*
 * Shows related items for an author, building each view holder from one of two view-binding
 * layouts. onCreateViewHolder ignores viewType and chooses the layout from the type of the whole
 * RelatedItems collection, so every row in one adapter uses the same layout. formatDate gives the
 * publication date through formatTime, or null when there is no date.
 */
package relatedcontent

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AuthorRelatedItemBigBinding
import app.binding.AuthorRelatedItemSmallBinding
import app.content.ItemSize
import app.content.RelatedItem
import app.content.RelatedItems
import related.RelatedViewHolder
import ch.welvalia.internal.extensions.formatTime

class RelatedContentAdapter (
    relatedItems: RelatedItems,
    urlListener: ((String?) -> Unit)?,
    itemClickListener: ((RelatedItem) -> Unit)?
) : related.RelatedItemsAdapter(relatedItems, urlListener, itemClickListener) {

    override fun createStandardViewHolder(inflater: LayoutInflater, parent: ViewGroup): RelatedViewHolder {
        // The binding is inflated with attachToParent false because the RecyclerView attaches item
        // views itself.
        val view = AuthorRelatedItemBigBinding.inflate(inflater, parent, false)
        // The big layout fills a kicker, and its text-icon area is the container of the included
        // author view.
        return RelatedViewHolder(
            root = view.rootLayout,
            kicker = view.relatedItemKicker,
            title = view.relatedItemTitle,
            image = view.relatedItemImage,
            icon = view.relatedItemIcon,
            sponsorView = view.sponsor,
            partnerView = view.partner,
            dateView = view.date,
            textIconLayout = view.includedAuthor.container
        )

    }

    override fun createCompactViewHolder(inflater: LayoutInflater, parent: ViewGroup): RelatedViewHolder
    {
        val view = AuthorRelatedItemSmallBinding.inflate(inflater, parent, false)
        // The small layout has no kicker. It shows a lead from textBlock and uses the bookmark
        // container as its text-icon area.
        return RelatedViewHolder(
            root = view.root,
            kicker = null,
            title = view.title,
            image = view.image,
            icon = view.icon,
            sponsorView = view.sponsor,
            partnerView = view.partner,
            dateView = view.date,
            textIconLayout = view.bookmark.container,
            lead = view.textBlock
        )
    }

    override fun formatDate(holder: RelatedViewHolder, relatedItem: RelatedItem): String? {
        return relatedItem.datePublication?.formatTime()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The when covers every ItemSize. SMALL and DEFAULT get the compact holder, and BIG and
        // SLIDER get the standard one.
        return when (relatedItems.type) {
            ItemSize.SMALL -> createCompactViewHolder(inflater, parent)
            ItemSize.BIG, ItemSize.SLIDER -> createStandardViewHolder(inflater, parent)
            ItemSize.DEFAULT -> createCompactViewHolder(inflater, parent)
        }
    }

}
