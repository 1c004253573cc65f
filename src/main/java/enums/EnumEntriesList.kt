/*
 * Wraps an array of enum constants as a read-only list. Membership and index queries check only
 * the slot at the element's ordinal rather than scanning. Serialization writes a replacement
 * object instead of the list itself.
 */
package enums

import java.io.Serializable

/**
 * Implementation of [EnumEntries] backed by the array of enum constants it was created with.
 */
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) :
    AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override operator fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * An ordinal past the end of the array gives null, so the identity check returns false for
     * constants not held here.
     */
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) return -1
        else ordinal
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
