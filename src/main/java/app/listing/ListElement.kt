package app.listing

/**
 * A row of an article list: an article teaser, an ad, an empty row.
 */
interface ListElement
