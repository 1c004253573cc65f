package com.evsanor.pressreader.android.oem.home.fragment

import android.view.View
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.ArticleSource
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.ExtendedFlowListener
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowBlockListView
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult
import com.evsanor.pressreader.android.reading.smartflow.ImageRequest
import java.util.Date

/** The OEM feeds' listener: their cards and headers ask for nothing here unless a screen overrides it. */
open class OemFlowListener : ExtendedFlowListener {
    override fun onSectionHeaderImagePressed(type: SectionHeaderBlock.SectionType, image: View) {}
    override fun onSectionHeaderLabelPressed(type: SectionHeaderBlock.SectionType, label: View, cid: String?, title: String?, latestIssueDate: Date?) {}
    override fun onSectionClick(section: HomeFeedSection) {}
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
    override fun showSimilarArticles(article: Article) {}
    override fun openLink(link: String) {}
    override fun loadUrl(url: String) {}
    override fun onOriginClick(article: Article, tag: String) {}
    override fun onBack() {}
    override fun onOriginOpen(article: Article, origin: ArticleSource?) {}
    override fun onEditInterests() {}
    override fun onExpand() {}
    override fun onToolbarToggle(expand: Boolean) {}
    override fun addToLibrary(newspaperInfo: NewspaperInfo, auto: Boolean) {}

}
