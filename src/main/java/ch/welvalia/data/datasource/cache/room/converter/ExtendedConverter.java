/*
 * Declares an empty abstract subtype of BaseConverter that adds no members.
 */
package ch.welvalia.data.datasource.cache.room.converter;

public abstract class ExtendedConverter extends BaseConverter {
}
