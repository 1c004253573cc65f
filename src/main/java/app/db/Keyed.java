package app.db;

import java.util.Comparator;

/** A common interface that defines the functionality of a value that has a key associated with it */
public interface Keyed {

  /** Fetches the key associated to this object */
  DocumentKey getKey();

  /** Orders Keyed values by their keys. */
  Comparator<Keyed> COMPARATOR = new KeyComparator();

  /**
   * If the first object's key is null, this throws NullPointerException.
   */
  static int compareKeys(Keyed keyedFirst, Keyed keyedSecond) {
    return keyedFirst.getKey().compareTo(keyedSecond.getKey());
  }
}
