// Stand-in for the flowpub EPUB engine (io.flowpub.androidsdk), which no registry serves: the value types
// the book reader's code reads and builds (locators, links, the loaded publication). It parses and renders
// no book itself.
package io.flowpub.androidsdk.publication

/** A loaded book: its table of contents and its resources with their text lengths. */
class Publication(
    val toc: List<Link> = emptyList(),
    val processedResources: List<ProcessedResource>? = null
)

/** One resource of the reading order and the length of its text. */
data class ProcessedResource(val href: String, val textLength: Int)

/** An entry of the table of contents, with its nested entries. */
data class Link(
    val href: String,
    val title: String? = null,
    val children: List<Link>? = null
)

/** A point in the book: the resource, and where in it and in the whole book. */
data class Locator(
    val href: String,
    val type: String,
    val title: String? = null,
    val locations: Location? = null,
    val publicationSize: Int? = null,
    val resourceSize: Int? = null
)

/** Positions of a locator: in the book (position) and in its resource (relativePosition). */
data class Location(
    val fragments: List<String>? = null,
    val progression: Double? = null,
    val position: Int? = null,
    val totalProgression: Double? = null,
    val relativePosition: Int? = null,
    val partialCfi: String? = null
)
