package com.evsanor.pressreader.android.publications.model

import com.evsanor.pressreader.android.core.layout.Article

/**
 * The articles found for a query: the items of the pages loaded so far,
 * the offset the last page started at, and whether more pages can be asked for.
 */
data class ArticlesSearchResult(
    val query: String,
    val items: List<Article>,
    val startOffset: Int,
    val continuationToken: Int,
    val hasMore: Boolean
)
