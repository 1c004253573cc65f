package com.evsanor.pressreader.android.reading.nativeflow.flows

import android.view.View
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.ArticleSource
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult
import com.evsanor.pressreader.android.reading.smartflow.ImageRequest

/**
 * What a flow's rows ask of the screen that hosts the flow: open an article, a section, an issue,
 * comments or a context menu, or ask the user to sign in. The rows' requests that are one action
 * with a host's own request go on to it; the others a host does not take do nothing.
 */
interface FlowListener {
    fun showArticle(article: Article) = onOriginOpen(article, article.source)
    fun showSingleArticle(article: Article) = onOriginOpen(article, article.source)
    fun openArticle(article: Article) = onOriginOpen(article, article.source)
    /**
     * postId, when given, is the comment to scroll to.
     */
    fun showArticleComments(article: Article, postId: String? = null) {}
    fun requestPostComment(article: Article, comment: Comment?) {}
    fun showSimilar(article: Article) = showSimilarArticles(article)
    fun showSection(section: HomeFeedSection) = onSectionClick(section)
    fun onSectionClick(section: HomeFeedSection)
    fun showContextMenu(pageSet: PageSet, anchor: View) {}
    fun showFullContextMenu(article: Article, anchor: View) = onMoreClick(article, anchor)
    fun showOnboarding(onlyAddInterests: Boolean) {}
    fun showEditFavouritePublications() {}
    fun openNewspaper(newspaper: NewspaperInfo, openPage: Boolean) {}
    fun requestAuthorization() {}
    fun addOpinion() = showCreateOpinion()
    fun setLastArticleDisplayed(flowBlockList: FlowBlockListView, article: Article)
    fun close() = onBack()
    fun onArticleUpdate(article: Article, imageRequest: ImageRequest)
    fun onFavourite(article: Article)
    fun onMoreClick(article: Article, parentView: View)
    fun onArticleMenuClick(article: Article, parentView: View)
    fun onMenuClick(imageRequest: ImageRequest, parentView: View)
    fun showCatalogFilter(category: Category)
    fun showCreateOpinion()
    /**
     * The profile cover: a new photo from the camera, or one picked from the gallery.
     */
    fun takePhoto()
    fun pickImage()
    fun onOpinionSelected(result: ArticleResult)
    fun showBookmarks(title: String, collections: List<@JvmSuppressWildcards Collection>, selectedCollection: Collection?)
    fun openSubscription()
    fun showSimilarArticles(article: Article)
    fun openLink(link: String)
    fun loadUrl(url: String)
    fun onOriginClick(article: Article, tag: String)
    fun onBack()
    fun onOriginOpen(article: Article, origin: ArticleSource?)
    fun onEditInterests()
    fun onExpand()
    fun onToolbarToggle(expand: Boolean)
    fun addToLibrary(newspaperInfo: NewspaperInfo, auto: Boolean)
}
