/*
 * Chooses the SortOrder that the article search sends.
 */
package com.evsanor.pressreader.android.core.net

enum class ArticleSearchSorting {
    Relevance,
    Date
}
