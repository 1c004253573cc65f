package actions

import app.content.RelatedItem

/**
 * What the author screen's renderers report to their host: a link (mail, X profile, article) and a
 * tapped article of the author.
 */
interface AuthorActionListener {
    fun onLinkClicked(url: String)

    fun onItemClicked(model: RelatedItem)
}
