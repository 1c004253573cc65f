/*
 * Debounces SearchView input. Each change whose trimmed text reaches minLength starts a coroutine
 * that waits initialDelay, then searches only if the throttle time has passed since the last
 * search or no newer text arrived. Shorter text clears results at once. Submitting searches right
 * away and cancels only the most recently started job.
 */
package ch.welvalia.internal.extensions

import android.os.SystemClock
import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DelayedQueryListener(
  private val minLength: Int,
  private val searchFunction: (query: String) -> Unit,
  private val clearFunction: () -> Unit,
  private val initialDelay: Long,
  private val throttle: Long
) : SearchView.OnQueryTextListener {

  private var lastTypedTime: Long = 0
  private var searchJob: Job? = null
  private var lastSubmittedQuery: String? = ""

  private fun isLongEnough(query: String) = query.length >= minLength

  override fun onQueryTextSubmit(query: String?): Boolean {
    searchJob?.cancel()
    val trimmedQuery = query?.trim()
    if (trimmedQuery?.let { isLongEnough(it) } == true) {
      searchFunction.invoke(trimmedQuery)
      lastSubmittedQuery = null
    } else {
      clearFunction.invoke()
    }
    return false
  }

  override fun onQueryTextChange(newText: String?): Boolean {
    val currentTime = SystemClock.elapsedRealtime()
    val trimmedQuery = newText?.trim()

    if (trimmedQuery != null && isLongEnough(trimmedQuery)) {
      lastSubmittedQuery = trimmedQuery
      searchJob = GlobalScope.launch(Dispatchers.Main) {
        delay(initialDelay)
        // With throttle 1000, a key typed 300 ms after the last search runs only if
        // lastSubmittedQuery still equals it, meaning no later keystroke replaced it during the
        // delay.
        if ((currentTime - lastTypedTime) >= throttle || trimmedQuery == lastSubmittedQuery) {
          lastTypedTime = currentTime
          withContext(Dispatchers.Main) { searchFunction.invoke(trimmedQuery) }
        }
      }
    } else {
      lastTypedTime = currentTime
      searchJob?.cancel()
      clearFunction.invoke()
    }
    return false
  }
}
