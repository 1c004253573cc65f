package com.evsanor.pressreader.android.publications.model

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter

/** The catalogue's sort order for a configured one: alpha sorts by title. */
fun Sort.toNewspaperFilterSortType(): NewspaperFilter.SortType = when (this) {
    Sort.Rate -> NewspaperFilter.SortType.Rate
    Sort.Alpha -> NewspaperFilter.SortType.Title
    Sort.Date -> NewspaperFilter.SortType.Date
    Sort.Order -> NewspaperFilter.SortType.Order
}

@JvmName("toNewspaperFilterSortTypeOf")
fun toNewspaperFilterSortType(sort: Sort): NewspaperFilter.SortType = sort.toNewspaperFilterSortType()
