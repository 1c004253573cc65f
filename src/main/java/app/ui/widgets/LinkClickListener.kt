package app.ui.widgets

/**
 * Receives the links tapped in a view (a sponsor's link, a link in a list row).
 */
interface LinkClickListener {
    fun onLinkClicked(url: String)
}
