package paywall3

/**
 * Refreshes its paywall view when StatusNotifier reports a changed status.
 */
fun interface RefreshListener {
    fun onRefresh()
}
