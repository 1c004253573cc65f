/*
 * Supplies the two view holder layouts for the shared related.RelatedItemsAdapter, which receives
 * the items and click listeners unchanged. The standard holder comes from the big item binding and
 * the compact holder from the small item binding, and both map their views into the same
 * nine-argument RelatedViewHolder.
 */
package ui.related

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DetailRelatedBigBinding
import app.binding.DetailRelatedSmallItemBinding
import app.content.RelatedItem
import app.content.RelatedItems
import related.RelatedViewHolder

class RelatedItemsAdapter(
    relatedItems: RelatedItems,
    linkClickListener: ((String) -> Unit)?,
    itemClickListener: ((RelatedItem) -> Unit)?
) : related.RelatedItemsAdapter(relatedItems, linkClickListener, itemClickListener) {

    override fun createStandardViewHolder(inflater: LayoutInflater, parent: ViewGroup): RelatedViewHolder {
        val binding = DetailRelatedBigBinding.inflate(inflater, parent, false)
        return RelatedViewHolder(
            binding.root,
            binding.kicker,
            binding.title,
            binding.image,
            binding.icon,
            binding.sponsorTop,
            binding.sponsorBottom,
            binding.date,
            binding.shareBinding.container
        )
    }

    override fun createCompactViewHolder(inflater: LayoutInflater, parent: ViewGroup): RelatedViewHolder {
        // Unlike the standard holder, this one passes null in the second slot and kicker in the
        // third. sponsor, partner and the type icon container fill the slots the big layout uses
        // for its two sponsors and the share container.
        val binding = DetailRelatedSmallItemBinding.inflate(inflater, parent, false)
        return RelatedViewHolder(
            binding.root,
            null,
            binding.kicker,
            binding.image,
            binding.icon,
            binding.sponsor,
            binding.partner,
            binding.date,
            binding.typeTextIcon.container
        )
    }
}
