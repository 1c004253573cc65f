/*
 * Declares an empty abstract base type with no members; ExtendedConverter extends it.
 */
package ch.welvalia.data.datasource.cache.room.converter;

public abstract class BaseConverter {
}
