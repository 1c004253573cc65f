/*
 * Read-only list interface whose subList returns a lightweight view: SubList stores the source
 * plus start and end offsets, checks the range once when built, and shifts every index by its
 * offset into the source.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package immutablelist

import kotlinx.collections.immutable.internal.ListImplementation

public interface ImmutableList<out E> : List<E> {

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> = SubList(this, fromIndex, toIndex)

    private class SubList<T>(
        private val source: ImmutableList<T>,
        private val offset: Int,
        private val end: Int
    ) : AbstractList<T>(), ImmutableList<T> {

        init {
            ListImplementation.checkRangeIndexes(offset, end, source.size)
        }

        // Fixed at construction, so the view's size never follows later changes to the source's
        // size.
        private val length: Int = end - offset


        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<T> {
            ListImplementation.checkRangeIndexes(fromIndex, toIndex, length)
            // Nested views point at the original source with summed offsets; a view over 2..8
            // sliced at 1..3 reads source positions 3..5.
            return SubList(source, offset + fromIndex, offset + toIndex)
        }

        override fun get(index: Int): T {
            ListImplementation.checkElementIndex(index, length)
            return source[offset + index]
        }

        override val size: Int get() = length
    }
}
