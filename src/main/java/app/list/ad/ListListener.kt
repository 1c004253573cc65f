/*
 * Callbacks a list uses to report user actions on items, content groups and links; the video and
 * removal callbacks default to doing nothing.
 */
package app.list.ad

import app.listing.ContentGroup
import app.listing.ListItem

interface ListListener {

    fun onMoreClicked()
    fun onBookmarkClicked(item: ListItem)
    fun onShareClicked(item: ListItem)
    fun onVideoClicked(item: ListItem) {}
    fun onItemRemoved(item: ListItem) {}
    fun onListItemClicked(item: ListItem)
    fun onContentGroupClicked(contentGroup: ContentGroup)
    fun onLinkClicked(idOrUrl: String)

}
