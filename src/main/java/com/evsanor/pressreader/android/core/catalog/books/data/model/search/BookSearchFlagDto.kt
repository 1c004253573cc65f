package com.evsanor.pressreader.android.core.catalog.books.data.model.search

/**
 * The flags a book search may ask for; Gson writes the constant names as they stand.
 */
@Suppress("EnumEntryName")
enum class BookSearchFlagDto {
    featured,
    justadded,
    newreleases
}
