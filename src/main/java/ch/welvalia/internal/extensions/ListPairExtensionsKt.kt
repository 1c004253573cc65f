/*
 * Tests an element with its successor; an out-of-range or last index returns default.
 */
package ch.welvalia.internal.extensions

internal fun <T> List<T>.filterPairIndexed(index: Int, default: Boolean = true, predicate: (T, T?) -> Boolean): Boolean {
  val nextIndex = index + 1
  return if (nextIndex < this.size && index >= 0) predicate(this[index], this[nextIndex]) else default
}
