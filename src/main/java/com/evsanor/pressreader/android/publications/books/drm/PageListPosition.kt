package com.evsanor.pressreader.android.publications.books.drm

/**
 * A page of the book's page list: the resource it is in and its position in the whole book.
 */
data class PageListPosition(val href: String, val locations: Locations) {
    data class Locations(val position: Int)
}
