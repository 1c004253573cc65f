package prefetch

/**
 * What the splash screen loads before the main screen opens: the categories and the first list.
 */
interface PrefetchStrategy {
    /** Calls [onFinished] on the main thread once the data is in the cache, or failed, or timed out. */
    fun prefetch(onFinished: () -> Unit)

    /** Drops a prefetch still running; its [onFinished] is then not called. */
    fun cancel()
}
