package app.listing

/**
 * An element of a displayed list: an article teaser, a header, a marker or an ad.
 */
interface ListElement
