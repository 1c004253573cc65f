package app.listing

/**
 * The "new content" marker that ListSyncManager puts above the items the user has not seen.
 * All instances are equal, so a list finds the marker with indexOf(NewContentItem()).
 */
class NewContentItem : ListElement {
    override fun equals(other: Any?): Boolean = other is NewContentItem

    override fun hashCode(): Int = NewContentItem::class.java.name.hashCode()
}
