/*
 * Helpers that turn any iterable into a persistent list: persistent lists are returned as they
 * are, builders are built, collections go through a single addAll, and other iterables are added
 * through a builder.
 */
package immutablelist

import persistentlist.emptyPersistentList

public fun <E> emptyImmutableList(): PersistentList<E> = emptyPersistentList<E>()

public infix fun <E> PersistentList<E>.addAllToImmutableList(elements: Iterable<E>): PersistentList<E> {
    return if (elements is Collection<E>) addAll(elements)
    else with(builder()) {
        addAll(elements)
        build()
    }
}

/**
 * Any ImmutableList is returned unchanged; only other iterables are converted.
 */
public fun <E> Iterable<E>.toImmutableList(): ImmutableList<E> = (this as? ImmutableList<E>) ?: toPersistentList()

public fun <E> Iterable<E>.toPersistentList(): PersistentList<E> =
    (this as? PersistentList<E>) ?: (this as? PersistentList.Builder<E>)?.build() ?: (emptyImmutableList<E>() addAllToImmutableList this)
