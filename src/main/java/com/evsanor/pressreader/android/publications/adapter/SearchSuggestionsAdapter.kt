/*
 * Shows search suggestions in a RecyclerView list: section titles and clickable entries, each with
 * its own layout. The list is submitted once at construction, and rows are diffed by
 * DIFF_CALLBACK. getItemViewType picks a title or item layout from the suggestion's kind.
 * ViewHolder.bind fills the row and sends clicks to the optional listener.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.Suggestion
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.view.PRListAdapter
import timber.log.Timber

internal class SearchSuggestionsAdapter(val data: List<Suggestion>) :
    PRListAdapter<Suggestion, SearchSuggestionsAdapter.ViewHolder>(DIFF_CALLBACK) {

    interface Listener {
        fun onClearClicked()
        /**
         * isHistoryItem is true when the clicked entry is a history entry rather than another
         * suggestion.
         */
        fun onItemClicked(name: String, isHistoryItem: Boolean)
    }

    init {
        submitList(data)
    }

    /**
     * Read when a click happens, so a listener set after binding still gets clicks; while null,
     * clicks are ignored.
     */
    var listener: Listener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if  (viewType == ViewType.Title.ordinal) R.layout.search_suggestion_title else R.layout.search_suggestion_item,
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * Every SuggestionTitle subtype shares the title layout; all other suggestions use the item
     * layout.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is Suggestion.SuggestionTitle)
        ViewType.Title.ordinal
    else
        ViewType.Item.ordinal

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.title)
        /**
         * Nullable because the item layout may not contain this button; the calls below use safe
         * calls for that case.
         */
        private val clearButton = itemView.findViewById<View?>(R.id.clear_button)

        fun bind(suggestion: Suggestion) {

            if (suggestion is Suggestion.SuggestionItem) {
                title.text = suggestion.name
                itemView.setOnClickListener {
                    listener?.onItemClicked(suggestion.name, suggestion is Suggestion.HistoryItem)
                }
            } else if (suggestion is Suggestion.HistoryTitle) {
                title.text = itemView.context.resources.getString(R.string.history)
                // Only the history title shows the clear button; the other title branches hide it
                // again because a recycled holder may still show it from an earlier history title.
                clearButton?.visibility = View.VISIBLE
                clearButton?.setOnClickListener {
                    listener?.onClearClicked()
                }
            } else if (suggestion is Suggestion.TrendingTitle) {
                title.text = itemView.context.resources.getString(R.string.search_trending_title)
                clearButton?.visibility = View.GONE
            } else if (suggestion is Suggestion.StorySuggestionTitle) {
                title.text = itemView.context.resources.getString(R.string.suggestions)
                clearButton?.visibility = View.GONE
            } else {
                // Unknown kinds are only logged, so the row keeps whatever text and listeners it
                // had before.
                Timber.tag("SearchSuggestionsAdapter").w("Unknown item ${suggestion::class}")
            }
        }
    }

    enum class ViewType {
        Item,
        Title,
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Suggestion>() {
            override fun areContentsTheSame(old: Suggestion, new: Suggestion): Boolean {
                // Contents match only for the same runtime class. Titles then always match, and
                // items match by name, so two entries named "news" of the same class count as
                // unchanged. Any other kind never matches and is always rebound.
                return old::class.java == new::class.java && when (new) {
                    is Suggestion.SuggestionTitle -> true
                    is Suggestion.SuggestionItem -> (old is Suggestion.SuggestionItem) && (new.name == old.name)
                    else -> false
                }
            }

            override fun areItemsTheSame(old: Suggestion, new: Suggestion): Boolean {
                // Identity is plain equality, so the outcome depends on how each Suggestion type
                // defines equals.
                return old == new
            }
        }
    }
}
