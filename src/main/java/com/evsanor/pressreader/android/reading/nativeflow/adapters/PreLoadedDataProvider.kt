/*
 * Serves a fixed set of articles and flow blocks given at construction, with no service behind it.
 * isAtEnd is true from the start, so no more pages are requested. getData re-emits the current
 * block list. updateLoadedArticle swaps a changed article into both lists by its long article id.
 */
package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock
import io.reactivex.Observable

class PreLoadedDataProvider(articles: List<Article>, data: List<FlowBlock>) :
    DataProvider(null) {
    override fun isAtEnd(): Boolean {
        return true
    }

    init {
        mLoadedArticles = articles
        mLoadedData = data
    }

    override fun getData(): Observable<List<FlowBlock>> {
        return Observable.just(mLoadedData)
    }

    override fun getViewType(): String {
        return ""
    }

    override fun reset() {}

    override fun updateLoadedArticle(article: Article) {
        // An article whose id matches nothing leaves both lists unchanged; every entry with a
        // matching id is replaced.
        mLoadedArticles = mLoadedArticles.map { if (it.mLongArticleId == article.mLongArticleId) article else it }
        // Only the matching ArticleCardView is replaced; other blocks are kept as they are.
        // The replacement card is built without an explicit Config.
        mLoadedData = mLoadedData.map {
            if (it is ArticleCardView && it.article.mLongArticleId == article.mLongArticleId) ArticleCardView(article) else it
        }
    }
}
