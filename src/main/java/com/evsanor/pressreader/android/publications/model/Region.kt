package com.evsanor.pressreader.android.publications.model

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter

/**
 * A region card of the catalogue: its name, how many titles it holds and the filter that lists them.
 */
data class Region(
    val title: String,
    val itemsCount: Int,
    val filter: NewspaperFilter
)
