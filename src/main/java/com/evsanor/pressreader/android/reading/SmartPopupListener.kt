package com.evsanor.pressreader.android.reading

import android.view.View
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.search.SearchParams

/**
 * Every callback has an empty default body, so subclasses override only the events they need.
 */
open class SmartPopupListener {
    /**
     * bookmarkId is nullable, so handlers must accept null.
     */
    open fun onArticleBookmarked(articleId: String, bookmarkId: String?) {}

    /**
     * User dismissed smart popup
     */
    open fun onDismiss() {}

    /**
     * Need to update page sets
     */
    open fun updatePageSets() {}

    /**
     * Show comments of the article
     *
     * @param article
     */
    open fun showCommentView(article: Article) {}

    /**
     * articleId may be null, so handlers must check it before using count.
     */
    open fun onUpdateArticleCommentsCount(articleId: String?, count: Int) {}

    /**
     * Show settings gallery/screen
     */
    open fun onShowSettings() {}

    open fun onPageViewClicked(article: Article) {}
    open fun onTextViewClicked(article: Article?) {}
    open fun onListenClicked() {}

    /**
     * Search articles with the given params
     *
     * @param searchParams
     */
    open fun searchArticle(searchParams: SearchParams) {}

    /**
     * Open translation dialog
     *
     * @param article
     * @param anchor
     */
    open fun showTranslationDialog(article: Article?, anchor: View?) {}
}
