/*
 * Marks an empty list slot; all instances are equal and share one hash.
 */
package app.listing

class EmptyListItem : ListElement {
    override fun equals(other: Any?): Boolean {
        return this === other || javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        return -888420980
    }
}
