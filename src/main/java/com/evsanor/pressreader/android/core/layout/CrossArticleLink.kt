package com.evsanor.pressreader.android.core.layout

import java.util.UUID

/**
 * A null article or layout makes getArticle return null rather than throwing.
 */
class CrossArticleLink(
    private val article: Article?,
    private val articleUid: UUID
) {
    var rect: LayoutRect? = null

    // Resolves the linked article within the layout of the source article
    fun getArticle(): Article? = article?.layout?.getArticle(articleUid)
}
