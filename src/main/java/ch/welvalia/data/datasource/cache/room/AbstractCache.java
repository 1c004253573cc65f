/*
 * Cache base type tagged with CacheMarker. emptyList hands back an immutable empty list.
 */
package ch.welvalia.data.datasource.cache.room;

import java.util.Collections;
import java.util.List;

public abstract class AbstractCache implements CacheMarker {
  public static List emptyList() {
    return Collections.emptyList();
  }
}
