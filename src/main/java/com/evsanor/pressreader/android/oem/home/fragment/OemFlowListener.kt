/*
 * Implements ExtendedFlowListener for the OEM feeds. It forwards a few flow events to the hosting
 * fragment's page controller and treats the rest as no-ops. Screens open through the fragment's
 * routerFragment, dialogRouter or context. The class is open and its overrides are not final, so a
 * screen can replace single events in an anonymous subclass, as the home screen does.
 */
package com.evsanor.pressreader.android.oem.home.fragment

import android.view.View
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.ArticleSource
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.ExtendedFlowListener
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowBlockListView
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult
import com.evsanor.pressreader.android.reading.smartflow.ImageRequest
import java.util.Date

/**
 * The OEM feeds' listener: an article opens in the article reader over the feed (paging through the articles that
 * [dataProvider] has loaded), its comments, its similar articles or a tag's section (category) in their screens, whose back
 * arrow goes back; the other requests ask for nothing here unless a screen overrides them.
 */
open class OemFlowListener(private val fragment: BaseFragment, private val dataProvider: DataProvider?) : ExtendedFlowListener {
    /**
     * A getter rather than a stored value, so each call uses the fragment's current
     * pageController.
     */
    private val pageController get() = fragment.pageController

    /**
     * Empty bodies make these events do nothing here; the home screen overrides both
     * section-header callbacks.
     */
    override fun onSectionHeaderImagePressed(type: SectionHeaderBlock.SectionType, image: View) {}
    override fun onSectionHeaderLabelPressed(type: SectionHeaderBlock.SectionType, label: View, cid: String?, title: String?, latestIssueDate: Date?) {}
    /**
     * Section, single-article and similar-article screens are opened on the fragment's
     * routerFragment.
     */
    override fun onSectionClick(section: HomeFeedSection) = pageController.openArticleCategory(fragment.routerFragment, section)
    override fun showSingleArticle(article: Article) = pageController.openSingleArticle(fragment.routerFragment, article)
    /**
     * Comments and authorization need a Context. When the fragment is detached and its context is
     * null, the event is dropped.
     */
    override fun showArticleComments(article: Article, postId: String?) {
        fragment.context?.let { pageController.openComments(it, article, postId, false, null) }
    }
    override fun requestAuthorization() {
        fragment.context?.let { pageController.openAuthorization(it) }
    }
    override fun setLastArticleDisplayed(flowBlockList: FlowBlockListView, article: Article) {}
    override fun onArticleUpdate(article: Article, imageRequest: ImageRequest) {}
    override fun onFavourite(article: Article) {}
    override fun onMoreClick(article: Article, parentView: View) {}
    override fun onArticleMenuClick(article: Article, parentView: View) {}
    override fun onMenuClick(imageRequest: ImageRequest, parentView: View) {}
    override fun showCatalogFilter(category: Category) {}
    override fun showCreateOpinion() {}
    override fun takePhoto() {}
    override fun pickImage() {}
    override fun onOpinionSelected(result: ArticleResult) {}
    override fun showBookmarks(title: String, collections: List<Collection>, selectedCollection: Collection?) {}
    override fun openSubscription() {}
    override fun showSimilarArticles(article: Article) = pageController.openArticleSimilarArticles(fragment.routerFragment, article)
    /**
     * fragment.context is passed as it is and may be null.
     */
    override fun openLink(link: String) = pageController.launchExternalBrowser(fragment.context, link)
    override fun loadUrl(url: String) {}
    override fun onOriginClick(article: Article, tag: String) {}
    /** A flow's back arrow (a tag's section, the similar articles): a back on the router that holds the screen, the flow's. */
    override fun onBack() {
        (fragment.routerFragment ?: (fragment.parentFragment as? BaseFragment)?.routerFragment)?.handleBack()
    }
    /**
     * Opened on the dialog router, unlike the routerFragment screens above. dataProvider is passed
     * through as given and may be null.
     */
    override fun onOriginOpen(article: Article, origin: ArticleSource?) =
        pageController.openArticleView(fragment.dialogRouter, article = article, dataProvider = dataProvider)
    override fun onEditInterests() {}
    override fun onExpand() {}
    override fun onToolbarToggle(expand: Boolean) {}
    override fun addToLibrary(newspaperInfo: NewspaperInfo, auto: Boolean) {}

}
