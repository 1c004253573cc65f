/*
 * Links an article to a 1-based page; page reads index pageNumber minus one.
 */
package com.evsanor.pressreader.android.core.layout

class CrossPageLink(
    private val article: Article?,
    val pageNumber: Int
) {
    var rect: LayoutRect? = null

    val page: Page? get() = article?.layout?.pages?.get(pageNumber - 1)
}
