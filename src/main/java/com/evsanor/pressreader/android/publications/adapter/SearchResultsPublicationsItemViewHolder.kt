/*
 * Shows a sorting drop-down in a search results row and reports the user's choice to a
 * SearchViewModel. bindSorting finds the view model's current sorting in a fixed three-entry list,
 * fills the spinner with an adapter that tints that entry's row, and installs a selection
 * listener. The listener keeps the highlighted index in step and forwards each new sorting to the
 * view model.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evsanor.pressreader.android.core.onboarding.net.PublicationService.Sorting
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.vm.SearchViewModel
import java.lang.ref.WeakReference

open class SearchResultsPublicationsItemViewHolder(view: View) :
    PublicationAdapter.ItemViewHolder(view) {

    /**
     * Spinner order is fixed: index 0 is Relevance, 1 Alphabet, 2 PublishingDate, so a stored
     * index always maps back to one of these three.
     */
    val sortingTypes = arrayOf(
        SortingTypeItem(
            Sorting.Relevance,
            view.context.getString(R.string.most_relevant)
        ),
        SortingTypeItem(Sorting.Alphabet, view.context.getString(R.string.sort_alphabet)),
        SortingTypeItem(
            Sorting.PublishingDate,
            view.context.getString(R.string.most_recently_published)
        ),
    ).asList()

    fun bindSorting(viewModel: SearchViewModel) {
        val view = itemView
        val publicationsSorting = viewModel.publicationsSorting
        // Example: a view model sorting of Alphabet gives index 1; a sorting not in the list gives
        // -1, which the next check turns into 0 (Relevance).
        var selectedSortingIndex = sortingTypes.indexOfFirst { item ->
            item.sorting == publicationsSorting
        }
        if (selectedSortingIndex < 0) {
            selectedSortingIndex = 0
        }

        // The listener keeps the view model only through this weak reference; once it is cleared,
        // later selections are dropped.
        val ref = WeakReference(viewModel)
        val selectedTextColor =
            ContextCompat.getColor(itemView.context, R.color.pressreader_main_green)
        val itemBackgroundColor =
            ContextCompat.getColor(itemView.context, R.color.colorSecondary)
        val adapter = object : ArrayAdapter<SortingTypeItem>(
            itemView.context,
            R.layout.sorting_spinner_item,
            sortingTypes
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view.findViewById<TextView>(android.R.id.text1)
                // Only the row matching the current selected index gets the accent text color;
                // every row gets the same background.
                if (position == selectedSortingIndex) {
                    tv.setTextColor(selectedTextColor)
                }
                tv.setBackgroundColor(itemBackgroundColor)
                return view
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = view.findViewById<Spinner>(R.id.publications_sorting_spinner)
        spinner.adapter = adapter
        // Passing false applies the initial choice without animation, before the listener below is
        // assigned.
        spinner.setSelection(selectedSortingIndex, false)

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                val sorting = adapter.getItem(position)?.sorting
                if (sorting != null) {
                    // Updating the captured index makes the next opened drop-down highlight the
                    // newly chosen row.
                    selectedSortingIndex = position
                    ref.get()?.onPublicationsSortingChanged(sorting)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }

    fun onViewRecycled() = itemViewType == 25

    class SortingTypeItem(
        val sorting: Sorting,
        val description: String
    ) {
        /**
         * ArrayAdapter shows an item's toString as the row text, so the localized description is
         * what the user sees.
         */
        override fun toString() = description
    }
}
