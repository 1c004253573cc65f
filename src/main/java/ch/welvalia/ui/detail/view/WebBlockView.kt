package ch.welvalia.ui.detail.view

/**
 * A web block (embedded video or page) that stops and plays again with the screen that shows it.
 */
interface WebBlockView {
    fun pause()

    fun resume()
}
