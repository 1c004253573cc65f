/*
 * Holds the read-only state of a publication result: the filter that produced it, the displayed
 * items, and the country, category and language lists. It also carries optional regions, custom
 * and book categories, a co-branding configuration, a paging offset, a book total, and flags for
 * hidden filters and offline featuring. Only the first five values are required; the rest default
 * to null, zero or false.
 */
package com.evsanor.pressreader.android.publications.vm

import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.catalog.Country
import com.evsanor.pressreader.android.core.catalog.Language
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.model.BookCategory
import com.evsanor.pressreader.android.core.cobranding.presentation.model.CoBrandingConfigurationItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.RegionsInfo

data class SearchResultVM(
        val filter: NewspaperFilter,
        val items: List<HubItemView<*>>,
        val countries: List<Country>,
        val categories: List<Category>,
        val languages: List<Language>,
        val regions: RegionsInfo? = null,
        val customCategories: List<Category>? = null,
        val bookCategories: List<BookCategory>? = null,
        val offset: Int = 0,
        val hideFilters: Boolean = false,
        val coBrandingConfiguration: CoBrandingConfigurationItem? = null,
        val totalBooks: Int = 0,
        val isFeaturedForOfflineMode: Boolean = false
)
