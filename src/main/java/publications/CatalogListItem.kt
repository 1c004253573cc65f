package publications

/** A row of a catalogue list, keyed by [itemId]. */
interface CatalogListItem {
    val itemId: Long
}
