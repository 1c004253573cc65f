package com.evsanor.pressreader.android.reading.nativeflow.flows

import android.view.View
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet

/**
 * What a flow's rows ask of the screen that hosts the flow: open an article, a section, an issue,
 * comments or a context menu, or ask the user to sign in.
 */
interface FlowListener {
    fun showArticle(article: Article)
    fun showSingleArticle(article: Article)
    fun openArticle(article: Article)
    /**
     * postId, when given, is the comment to scroll to.
     */
    fun showArticleComments(article: Article, postId: String? = null)
    fun requestPostComment(article: Article, comment: Comment?)
    fun showSimilar(article: Article)
    fun showSection(section: HomeFeedSection)
    fun onSectionClick(section: HomeFeedSection)
    fun showContextMenu(pageSet: PageSet, anchor: View)
    fun showFullContextMenu(article: Article, anchor: View)
    fun showOnboarding(onlyAddInterests: Boolean)
    fun showEditFavouritePublications()
    fun openNewspaper(newspaper: NewspaperInfo, openPage: Boolean)
    fun requestAuthorization()
    fun addOpinion()
    fun setLastArticleDisplayed(flowBlockList: FlowBlockListView, article: Article)
    fun close()
    /**
     * The profile cover: a new photo from the camera, or one picked from the gallery.
     */
    fun takePhoto()
    fun pickImage()
    fun onEditInterests()
}
