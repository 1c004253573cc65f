/*
 * Groups article cards under a caller-chosen type and takes its id and token from the first card.
 * An empty list makes both getters throw NoSuchElementException.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

class CompositeArticlesBlock(override val type: Int,
                             val articles: List<ArticleCardView>) : FlowBlock {
    override val itemId: Long
        get() = articles.first().itemId
    override val token: String
        get() = articles.first().token
}
