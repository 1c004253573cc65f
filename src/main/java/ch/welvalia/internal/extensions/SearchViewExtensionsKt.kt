/*
 * Installs a DelayedQueryListener on this SearchView, replacing any earlier query listener. By
 * default it waits 500 ms, throttles searches to one per second and ignores queries under three
 * characters.
 */
package ch.welvalia.internal.extensions

import androidx.appcompat.widget.SearchView

/**
 * Extension function to handle search
 */
internal fun SearchView.setDelayedOnQueryTextListener(initialDelay: Long = 500L,
                                                      throttle: Long = 1000L,
                                                      minLength: Int = 3,
                                                      searchFunction: (query: String) -> Unit,
                                                      clearFunction: () -> Unit) {
  val searchListener = DelayedQueryListener(minLength, searchFunction, clearFunction, initialDelay, throttle)
  this.setOnQueryTextListener(searchListener)
}
