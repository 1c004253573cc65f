package com.evsanor.pressreader.android.reading.nativeflow.flows

import com.evsanor.pressreader.android.core.layout.Article

/**
 * The articles the flows have shown, the latest last, at most [MAX_SIZE] of them.
 */
object ArticleHistory {
    private const val MAX_SIZE = 100
    private val articles = LinkedHashMap<String, Article>()

    @Synchronized
    fun add(article: Article) {
        val id = article.longArticleId ?: return
        articles.remove(id)
        articles[id] = article
        if (articles.size > MAX_SIZE) {
            articles.remove(articles.keys.first())
        }
    }
}
