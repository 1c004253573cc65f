package publication

/** An entry of a catalogue list: a root category, a publication or a book author. */
interface CatalogEntity
