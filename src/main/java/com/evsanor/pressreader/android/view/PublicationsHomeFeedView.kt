/*
 * Home feed for publications that plugs a PublicationsHomeFlowAdapter into the HomeFeedView base
 * and wraps its flow listener. The base class gets its adapter through createFeedAdapter, which
 * routes to createAdapter, and the listener built by wrapDataSource forwards almost every callback
 * to the original listener unchanged. Header clicks are swallowed, and section actions instead
 * read the newspapers from the adapter and open the catalog with a filter limited to their cids,
 * which works only while flowAdapter is the PublicationsHomeFlowAdapter this class creates.
 */
package com.evsanor.pressreader.android.view

import android.view.View
import images.ImageSource
import images.ImageRequest
import articles.Article
import articles.Direction
import results.ArticleResult
import adapters.FeedAdapter
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowBlockListView
import com.evsanor.pressreader.android.reading.nativeflow.flows.HomeFeedView
import com.evsanor.pressreader.android.reading.nativeflow.flows.HomeFeedListener
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.smartflow.ArticleController
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import navigation.RouterHolder
import app.odyssey.PdfDocument
import providers.DataProvider
import sections.SectionConfig
import java.util.Date

class PublicationsHomeFeedView(smartFlowView: NativeSmartFlow?, listener: FlowListener?, pdf: PdfDocument?, articlePreviewLayoutManager: ArticlePreviewLayoutManager?) : HomeFeedView(smartFlowView, listener, pdf, articlePreviewLayoutManager) {
    /**
     * Delegating to createAdapter keeps the base class's adapter a PublicationsHomeFlowAdapter,
     * which the cast in onSectionAction needs; every argument is passed through untouched.
     */
    override fun createFeedAdapter(dataProvider: DataProvider, listener: FlowListener, pdf: PdfDocument?, articlePreviewLayoutManager: ArticlePreviewLayoutManager?, mode: ArticleController.Mode?, filterPaidArticles: Boolean, onQualitySettingsChanged: Runnable?): FeedAdapter {
        return this.createAdapter(dataProvider, listener, pdf, articlePreviewLayoutManager, mode, filterPaidArticles, onQualitySettingsChanged)
    }

    fun createAdapter(dataProvider: DataProvider, listener: FlowListener, pdf: PdfDocument?, articlePreviewLayoutManager: ArticlePreviewLayoutManager?, mode: ArticleController.Mode?, filterPaidArticles: Boolean, onQualitySettingsChanged: Runnable?): FeedAdapter {
        return PublicationsHomeFlowAdapter(dataProvider, listener, pdf, articlePreviewLayoutManager, mode, filterPaidArticles, onQualitySettingsChanged)
    }

    /**
     * The returned object keeps originalListener and calls it from each forwarding method, so
     * callers see the same events except the two handled differently here.
     */
    override fun wrapDataSource(originalListener: FlowListener): HomeFeedListener {
        return object : HomeFeedListener {
            override fun onCollapsed() {
                originalListener.onCollapsed()
            }

            override fun onRetry() {
                originalListener.onRetry()
            }

            /**
             * Header clicks stop here: the body is empty and originalListener never hears of them.
             */
            override fun onHeaderClick(type: SectionConfig.Type, view: View) {
            }

            // Opens the catalog filtered to the newspapers currently shown in this feed
            override fun onSectionAction(type: SectionConfig.Type, view: View, value: String?, extra: String?, date: Date?) {
                // With no active service the let block is skipped and the action does nothing; the
                // type, view, value, extra and date arguments are not used at all.
                ServiceLocator.getInstance().serviceManager.activeService?.let {
                    // The cast requires flowAdapter to be the PublicationsHomeFlowAdapter made by
                    // createAdapter; any other adapter type makes it throw a ClassCastException.
                    val adapter = this@PublicationsHomeFeedView.flowAdapter as PublicationsHomeFlowAdapter

                    val newspapers = adapter.currentNewspapers()
                    // The filter starts from what the adapter builds for the active service, then
                    // apply replaces its cids before the filter is used.
                    val filter = adapter.createFilter(it).apply {
                        // Cids are taken in the adapter's order and duplicates are kept;
                        // newspapers with cids x and y give the list [x, y].
                        this.setCids(newspapers.map { publication -> publication.cid })
                    }
                    // A feed with no newspapers yields an empty cid list, so the catalog is not
                    // opened; this path does not open the catalog with an empty cid filter.
                    if (!filter.cids.isEmpty()) {
                        // The router comes from RouterHolder for this view's context, and the
                        // filter built above is passed to openCatalog.
                        ServiceLocator.getInstance().navigationController.openCatalog(RouterHolder.instance.getRouter(context), filter)
                    }
                }
            }

            /**
             * From here on each method passes its arguments straight to originalListener and adds
             * no logic of its own.
             */
            override fun onArticleShown(article: Article?) {
                originalListener.onArticleShown(article)
            }

            override fun onArticleRemoved(article: Article?) {
                originalListener.onArticleRemoved(article)
            }

            override fun onArticleResult(articleResult: ArticleResult?) {
                originalListener.onArticleResult(articleResult)
            }

            override fun onArticleClick(article: Article?, view: View?) {
                originalListener.onArticleClick(article, view)
            }

            override fun onArticleAction(article: Article?, action: String?) {
               originalListener.onArticleAction(article, action)
            }

            override fun onArticleChanged(article: Article?, direction: Direction?) {
                originalListener.onArticleChanged(article, direction)
            }

            override fun setLastArticleDisplayed(view: FlowBlockListView?, article: Article?) {
                originalListener.setLastArticleDisplayed(view, article)
            }

            override fun onArticleLongClick(article: Article?, view: View?) {
                originalListener.onArticleLongClick(article, view)
            }

            override fun onSourceClicked(sourceImage: ImageSource?, view: View?) {
                originalListener.onSourceClicked(sourceImage, view)
            }

            override fun onImageLoaded(article: Article?, request: ImageRequest?) {
                originalListener.onImageLoaded(article, request)
            }

            override fun onLinkOpened(link: String?) {
                originalListener.onLinkOpened(link)
            }

            override fun onTextSelected(text: String?) {
                originalListener.onTextSelected(text)
            }

            override fun onCategorySelected(category: Category) {
               originalListener.onCategorySelected(category)
            }

            override fun onSectionSelected(section: HomeFeedSection?) {
                originalListener.onSectionSelected(section)
            }

            override fun onNewspaperSelected(newspaperInfo: NewspaperInfo?, isPaidContent: Boolean) {
                originalListener.onNewspaperSelected(newspaperInfo, isPaidContent)
            }

            override fun onCollectionsLoaded(collectionType: String?, collections: List<Collection>?, lastCollection: Collection?) {
                originalListener.onCollectionsLoaded(collectionType, collections, lastCollection)
            }

            override fun onRefreshChanged(isRefreshing: Boolean) {
                originalListener.onRefreshChanged(isRefreshing)
            }

            override fun onDismissed() {
                originalListener.onDismissed()
            }

            override fun onEmpty() {
                originalListener.onEmpty()
            }

            override fun onClose() {
                originalListener.onClose()
            }

            override fun onBackPressed() {
                originalListener.onBackPressed()
            }

            override fun onLoadingFinished() {
                originalListener.onLoadingFinished()
            }
        }
    }
}
