/*
 * Builds a collapsible panel of horizontal rows from the screen's filter data, each row a
 * RecyclerView with its own adapter and an optional title above it. bind clears and rebuilds every
 * row, skipping empty lists. A category, country or language choice copies the adapter's filter,
 * narrows it and passes it on through select; a region passes its own filter; a filter button tap
 * goes to onFilterButtonClicked. Every choice first calls toggle, which closes the panel, since
 * the panel is visible whenever its rows can be tapped.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.localstore.LocalStoreBannerAdapter
import com.evsanor.pressreader.android.localstore.LocalStoreFilterAdapter
import com.evsanor.pressreader.android.localstore.LocalStoreThumbnailSize
import com.evsanor.pressreader.android.publications.adapter.CategoryAdapter
import com.evsanor.pressreader.android.publications.adapter.CountryAdapter
import com.evsanor.pressreader.android.publications.adapter.LanguageAdapter
import com.evsanor.pressreader.android.publications.adapter.RegionAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.Region
import com.evsanor.pressreader.android.publications.vm.BasePublicationsFilterableViewModel

/**
 * The filter panel of the catalogue screens, closed until the toolbar's filter button opens it: the
 * store's filter buttons, then the categories, countries, languages and regions of the screen's
 * filter data, each a row of its adapter. A choice narrows the screen's filter and closes the panel.
 */
class PublicationsFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onFilterSelected(filter: NewspaperFilter)
        fun onFilterButtonClicked(item: LocalStoreFilterAdapter.Item, view: View)
    }

    var listener: Listener? = null

    /**
     * Only VISIBLE counts as open; this class only ever sets VISIBLE or GONE.
     */
    val isOpen: Boolean get() = visibility == View.VISIBLE

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun toggle() {
        visibility = if (isOpen) View.GONE else View.VISIBLE
    }

    fun bind(data: BasePublicationsFilterableViewModel.FilterData, filter: NewspaperFilter, thumbnailUrl: String?) {
        // Removing the old rows first keeps repeated binds from stacking duplicate rows.
        removeAllViews()
        if (data.list.isNotEmpty()) {
            val size = LocalStoreThumbnailSize(resources.displayMetrics.widthPixels,
                GlobalConfiguration.getDimensionSize(120), GlobalConfiguration.getDimensionSize(16))
            // The filter buttons row has no heading.
            addRow(null, LocalStoreBannerAdapter(context, data.list, size, null).apply {
                setListener { item, view ->
                    toggle()
                    listener?.onFilterButtonClicked(item, view)
                }
            })
        }
        if (data.categories.isNotEmpty()) {
            addRow(R.string.publications_categories, CategoryAdapter(data.categories.map { HubItem.Category(it) }, thumbnailUrl, filter).apply {
                listener = object : CategoryAdapter.Listener {
                    override fun onCategoryClicked(category: Category, filter: NewspaperFilter?) {
                        // A null filter from the adapter makes the click do nothing. Otherwise the
                        // clone gets the category, and its title is taken from the category's
                        // display name.
                        select((filter ?: return).clone().apply { this.category = category; title = category.displayName })
                    }
                }
            })
        }
        if (data.countries.isNotEmpty()) {
            addRow(R.string.publications_countries, CountryAdapter(data.countries, filter).apply {
                listener = object : CountryAdapter.Listener {
                    // The clone, not the filter object the adapter passed, gets the country and
                    // takes the country's name as its title.
                    override fun onCountryClicked(country: Country, filter: NewspaperFilter) =
                        select(filter.clone().apply { this.country = country; title = country.name })
                }
            })
        }
        if (data.languages.isNotEmpty()) {
            addRow(R.string.publications_languages, LanguageAdapter(data.languages, filter).apply {
                listener = object : LanguageAdapter.Listener {
                    override fun onLanguageClicked(language: Language, filter: NewspaperFilter) =
                        select(filter.clone().apply { this.language = language; title = language.name })
                }
            })
        }
        // Runs only when regions exist and the list is non-empty. The row's heading is the
        // regions' own title text rather than a string resource.
        data.regions?.takeIf { it.regions.isNotEmpty() }?.let { regions ->
            addRow(null, RegionAdapter(regions.regions).apply {
                listener = object : RegionAdapter.Listener {
                    override fun onRegionClicked(region: Region) = select(region.filter)
                }
            }, regions.title)
        }
    }

    /**
     * Closes the panel before notifying, so the listener sees it already closed.
     */
    private fun select(filter: NewspaperFilter) {
        toggle()
        listener?.onFilterSelected(filter)
    }

    private fun addRow(title: Int?, adapter: RecyclerView.Adapter<*>, titleText: String? = null) {
        // A heading is added only when a resource or a text is given, and the text wins over the
        // resource. The !! holds because the check above guarantees that one of the two is
        // non-null.
        if (title != null || titleText != null) {
            addView(TextView(context).apply {
                text = titleText ?: context.getString(title!!)
                val padding = GlobalConfiguration.getDimensionSize(8)
                // No bottom padding keeps the heading close to its row.
                setPadding(padding, padding, padding, 0)
            })
        }
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        })
    }
}
