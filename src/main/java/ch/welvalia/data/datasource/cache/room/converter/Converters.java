/*
 * Declares an empty abstract type that has no fields or methods to inherit.
 */
package ch.welvalia.data.datasource.cache.room.converter;

public abstract class Converters {
}
