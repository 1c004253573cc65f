/*
 * Declares an empty abstract type with no members that extends none of the other converters.
 */
package ch.welvalia.data.datasource.cache.room.converter;

public abstract class ListConverter {
}
