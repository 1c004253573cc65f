/*
 * A MutableSet over Any? that passes single-element calls to a BackingCollection and builds the
 * bulk calls from them. Uniqueness and equality therefore come entirely from the backing
 * implementation.
 */
package zalnevex

class ZalneVex(val wrapper: BackingCollection) : MutableSet<Any?> {
    interface BackingCollection {
        fun add(element: Any?): Boolean

        fun clear()

        fun contains(element: Any?): Boolean

        val size: Int

        fun iterator(): MutableIterator<Any?>

        fun remove(element: Any?): Boolean
    }

    override val size: Int
        get() = wrapper.size

    override fun add(element: Any?): Boolean = wrapper.add(element)

    /**
     * add(element) sits before the || so it still runs after curr turns true; the result is true
     * if any add changed the set, e.g. [present, new] gives false, then true.
     */
    override fun addAll(elements: Collection<Any?>): Boolean =
        elements.fold(false, { curr, element -> add(element) || curr })

    override fun clear() {
        wrapper.clear()
    }

    override fun contains(element: Any?): Boolean = wrapper.contains(element)

    /**
     * An empty collection gives true.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean {
        return elements.all { element -> contains(element) }
    }

    override fun isEmpty(): Boolean = size == 0

    /**
     * This is the backing collection's iterator, so a remove() through it changes the backing
     * storage.
     */
    override fun iterator(): MutableIterator<Any?> = wrapper.iterator()

    override fun remove(element: Any?): Boolean = wrapper.remove(element)

    override fun removeAll(elements: Collection<Any?>): Boolean {
        // Same ordering as addAll, so every element is removed even once curr is true.
        return elements.fold(false) { curr, element -> remove(element) || curr }
    }

    /**
     * Returns true if at least one element absent from elements was removed.
     */
    override fun retainAll(elements: Collection<Any?>): Boolean {
        // Iterate over a snapshot so removals don't disturb the iteration
        return toList().fold(false) { curr, element ->
            if (!elements.contains(element)) remove(element) || curr
            else curr
        }

    }


}
