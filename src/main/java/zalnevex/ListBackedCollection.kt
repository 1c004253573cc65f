/*
 * Adapts a MutableList to ZalneVex.BackingCollection, giving it set behaviour by refusing
 * duplicates on add. Every lookup and removal is a linear scan through the iterator.
 */
package zalnevex

class ListBackedCollection(val backingList: MutableList<Any?>) : ZalneVex.BackingCollection {
    override fun add(element: Any?): Boolean {
        // Scans first, so adding a present element leaves the list unchanged and returns false.
        return if (!contains(element)) backingList.add(element)
        else false

    }

    override fun clear() {
        backingList.clear()
    }

    override fun contains(element: Any?): Boolean {
        return iterator().asSequence().any { element == it }
    }

    override fun iterator(): MutableIterator<Any?> {
        return object : MutableIterator<Any?> {
            /**
             * Index of the element the next call to next() returns.
             */
            var index = 0
            override fun hasNext(): Boolean = index < backingList.size

            override fun next(): Any? {
                return backingList[index++]
            }

            // Removes the element last returned by next()
            override fun remove() {
                // Stepping back keeps the iteration in step: in [a, b, c], next() returns a and
                // sets index 1, remove() deletes slot 0 and sets index 0, and next() then returns
                // b.
                backingList.removeAt(--index)
            }

        }
    }

    override fun remove(element: Any?): Boolean {

        // Removes only the first equal element and stops.
        val iterator = iterator()
        while (iterator.hasNext()) {
            if (iterator.next() == element) {
                iterator.remove()
                return true
            }
        }
        return false
    }

    override val size: Int
        get() = backingList.size
}
