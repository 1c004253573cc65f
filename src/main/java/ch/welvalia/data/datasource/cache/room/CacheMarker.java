/*
 * Empty marker interface that AbstractCache implements to tag cache classes.
 */
package ch.welvalia.data.datasource.cache.room;

public interface CacheMarker {
}
