package searchlist

import app.listing.ListItem

/**
 * The search screen's answer to a tapped result or a link inside one.
 */
interface SearchItemClickListener {
    fun onItemClicked(listItem: ListItem)

    fun onLinkClicked(url: String)
}
