package ch.welvalia.ui.detail.view

import android.webkit.WebView
import app.content.Image2
import app.content.RelatedItem
import app.model.Author

/**
 * What an article's blocks report to the screen that shows them (the detail fragment).
 */
interface DetailBlockListener {
    /** A link inside a block: article, tweet, mail or web page. */
    fun onLinkClicked(url: String)

    /** A glossary term; id is the definition's id. */
    fun onDefinitionClicked(id: String)

    fun onImageClicked(image: Image2)

    fun onAuthorClicked(author: Author)

    /** The reader scrolled to the end of the free content. */
    fun onContentEndReached()

    /** An embed that stands for the paywall came into view. */
    fun onPaywallEmbedVisible(webView: WebView, url: String)

    /** A web block took over the scrolling. */
    fun onScrollLocked()

    fun onRelatedItemClicked(item: RelatedItem)
}
