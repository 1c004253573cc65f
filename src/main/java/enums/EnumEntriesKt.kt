package enums

import xg.IllegalBranchException

// Not available at runtime; always throws.
public fun <T : Enum<T>> enumEntries(): EnumEntries<T> = throw IllegalBranchException()

/**
 * The array is stored as given, so it must list the constants in ordinal order.
 */
public fun <E : Enum<E>> asEnumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
