package com.evsanor.pressreader.android.reading

import android.content.Intent
import android.view.View
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet

/**
 * Implementations report user actions back through the SmartPopupListener passed to
 * setArticlePopupListener.
 */
interface SmartPopup {
    fun setArticlePopupListener(smartPopupListener: SmartPopupListener)
    fun setAnchor(v: View)
    /**
     * The flags decide whether font size and translate actions are offered.
     */
    fun showMorePopup(allowManageFontSize: Boolean, allowTranslate: Boolean)
    fun showComments(article: Article, commentKey: String)
    fun showCommentReply(article: Article, comment: Comment)

    /**
     * Show custom popup
     *
     * @param x
     * @param y
     * @param pageNumber
     * @param includeSetting
     * @param includeGeneralShare
     * @param bookmarksDialogEnabled
     */
    fun showPageViewPopup(
        x: Int,
        y: Int,
        pageNumber: Int,
        includeSetting: Boolean,
        includeGeneralShare: Boolean,
        bookmarksDialogEnabled: Boolean
    )

    /**
     * Popup with actions for selected article
     * and some other options for other article actions
     *
     * @param article
     * @param x article point x
     * @param y article point y
     * @param pageNumber
     */
    fun showArticlePopup(article: Article, pageSet: PageSet, x: Int, y: Int, pageNumber: Int)

    /**
     * Show article bookmarks action
     *
     * @param article
     * @param pageNumber
     * @param pageSet
     */
    fun showBookmarksDialog(
        article: Article,
        pageNumber: Int,
        pageSet: PageSet?
    )

    /**
     * Show invalid subscription dialog
     *
     * @param behaviourId
     */
    fun showInvalidSubscriptionDialog(behaviourId: String)
    fun destroy()
    /**
     * data is non-null, so callers must not forward a null result Intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent)
    val actionConfig: SmartPopupActionsConfig
    fun updateActionsConfig()
}
