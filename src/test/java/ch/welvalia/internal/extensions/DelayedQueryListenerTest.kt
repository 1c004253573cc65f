/*
 * Checks that submitting a query hands the trimmed text to the search callback, and that a query
 * too short after trimming calls the clear callback instead.
 */
package ch.welvalia.internal.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DelayedQueryListenerTest {

    @Test
    fun submitSearchesTrimmedQueryAndClearsShortOne() {
        val searched = mutableListOf<String>()
        var cleared = 0
        val listener = DelayedQueryListener(3, { searched += it }, { cleared++ }, 0, 0)

        listener.onQueryTextSubmit("  zurich ")
        // Trimmed, this query has two characters, fewer than the 3 passed first, so it goes to the
        // clear callback and nothing is searched.
        listener.onQueryTextSubmit(" ab ")

        assertEquals(listOf("zurich"), searched)
        assertEquals(1, cleared)
    }
}
