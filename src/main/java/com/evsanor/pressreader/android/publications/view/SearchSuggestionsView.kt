/*
 * Inflates a vertical layout that holds a list, and on each bind gives that list a new
 * SearchSuggestionsAdapter over the given suggestions. The adapter's clear and item taps are
 * passed on to this view's listener, which is read at the moment of the tap. So the listener can
 * be set before or after bind, and taps are dropped while it is null.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsanor.pressreader.android.core.catalog.Suggestion
import com.evsanor.pressreader.android.publications.adapter.SearchSuggestionsAdapter
import com.evsanor.pressreader.android.publications.databinding.SearchSuggestionsListViewBinding

/**
 * The search screen's list before a search runs: the trending searches, or the reader's history
 * and the suggestions for what is typed (SearchSuggestionsAdapter).
 */
class SearchSuggestionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Implemented by whatever holds this view; the adapter's clear and item taps arrive here.
     */
    interface Listener {
        fun onClearClicked()
        fun onItemClicked(name: String, isHistoryItem: Boolean)
    }

    /**
     * The true argument attaches the inflated layout to this view, so no addView is needed.
     */
    private val binding = SearchSuggestionsListViewBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: Listener? = null

    init {
        orientation = VERTICAL
        binding.searchSuggestionsItemsView.layoutManager = LinearLayoutManager(context)
    }

    fun bind(suggestions: List<Suggestion>) {
        // Each bind replaces the previous adapter, and its list, with a new one.
        binding.searchSuggestionsItemsView.adapter = SearchSuggestionsAdapter(suggestions).also {
            it.listener = object : SearchSuggestionsAdapter.Listener {
                override fun onClearClicked() {
                    listener?.onClearClicked()
                }

                override fun onItemClicked(name: String, isHistoryItem: Boolean) {
                    listener?.onItemClicked(name, isHistoryItem)
                }
            }
        }
    }
}
