/*
 * RecyclerView adapter for search results: each row inflates a data-bound layout, wraps its views
 * in a SearchViewHolder, and fills it through the SearchViewHolder extension binders. Clicks on
 * rows go to the SearchItemClickListener, and link clicks from sponsor views pass through this
 * adapter to the same listener. setItems replaces the backing list and refreshes the whole view.
 */
package searchlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.listing.ListItem
import app.ui.widgets.LinkClickListener
import databinding.ListItemSearchBinding
import ch.welvalia.LayoutResources
import model.ItemTag

internal class SearchAdapter(private val searchContext: Context?,
                             private val listener: SearchItemClickListener) :
    androidx.recyclerview.widget.RecyclerView.Adapter<SearchViewHolder>(),
    LinkClickListener {
    /**
     * Stays null until the first setItems; getItemCount reports 0 and binding skips every row
     * until then.
     */
    private var items: List<ListItem>? = null

    override fun onLinkClicked(url: String) {
        listener.onLinkClicked(url)
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        bindRow(holder, position)
    }

    private fun bindRow(viewHolder: SearchViewHolder, position: Int) {
        items?.get(position)?.let {
            viewHolder.bindTitle(it)
            // Passes the adapter itself as the link listener, so sponsor link clicks arrive at
            // onLinkClicked.
            viewHolder.bindSponsor(it, this,
                viewHolder.sponsor, ItemTag.COMMERCIAL)
            viewHolder.bindSponsor(it, this,
                viewHolder.partner, ItemTag.EDITORIAL)
            viewHolder.bindDate(it)
            viewHolder.bindImage(it)
            viewHolder.bindIcon(it)
            viewHolder.bindClickListener(it,listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return DataBindingUtil.inflate<ListItemSearchBinding>(LayoutInflater.from(searchContext),
            LayoutResources.list_item_search, parent,false).let {
            SearchViewHolder(it.root, it.title, it.image, it.icon,
                it.date, it.sponsor, it.partner
            )
        }
    }


    fun setItems(items: List<ListItem>) {
        // Compares by list equality, so passing an equal list again triggers no refresh, while the
        // first call always notifies.
        if (this.items == null || items != this.items) {
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
