package app.paywall2

/**
 * Told when the product names and prices update has finished, either way.
 */
interface ConfigUpdateListener {
    fun onComplete()

    fun onError(throwable: Throwable)
}
