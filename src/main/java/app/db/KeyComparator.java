package app.db;

import java.util.Comparator;

/** Compares two Keyed objects based on key comparison. */
public final class KeyComparator implements Comparator<Keyed> {
  @Override
  public int compare(Keyed lhs, Keyed rhs) {
    // Delegates to Keyed.compareKeys, so the ordering is the natural DocumentKey order.
    return Keyed.compareKeys(lhs, rhs);
  }
}
