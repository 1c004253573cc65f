/*
 * Groups RelatedItem entries into one content block, sized SMALL by default.
 */
package app.content

data class RelatedItems(val type: ItemSize = ItemSize.SMALL, val items: List<RelatedItem>) : ContentBlock
