package com.evsanor.pressreader.android.oem.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.catalog.Category
import com.evsanor.pressreader.android.core.configuration.AppConfiguration.NewsFeedAPIMode
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.core.layout.ArticleSource
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.navigation.NavigationParams.NewsfeedParams
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.home.adapter.OemHomeFlowAdapter
import com.evsanor.pressreader.android.reading.nativeflow.adapters.CollectionDataProvider
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.ExtendedFlowListener
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowBlockListView
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult
import com.evsanor.pressreader.android.reading.smartflow.ImageRequest
import java.util.Date

/**
 * The OEM home: the latest issues of the followed publications and, with a news feed, the home collection's
 * articles of the publisher's channel under the RSS header, whose menu opens the channel's collections.
 */
class OemHomeFragment : BaseOemHomeFragment(), ExtendedFlowListener {

    override fun inject() {
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val withoutFeed = args.getBoolean(NewsfeedParams.EXTRA_REOPEN_WITHOUT_FEED)
        viewModel.init(withoutFeed)
        val params = appConfiguration.oemParams
        val feed = CollectionDataProvider(ServiceLocator.getInstance().serviceManager.primaryService, params.publisherChannel,
            Collection.createCollection(params.homeCollectionId.ifEmpty { "latest-news" }, null))
        val adapter = OemHomeFlowAdapter(false, feed, ArticlePreviewLayoutManager(requireContext()), this,
            !withoutFeed && params.newsFeedApi != NewsFeedAPIMode.None) {}
        viewModel.publicationLiveData.observe(viewLifecycleOwner) { resource ->
            (resource as? Resource.Loaded)?.data?.let { adapter.updateThumbnailSection(it) }
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    override fun onSectionHeaderImagePressed(type: SectionHeaderBlock.SectionType, image: View) {
        if (type == SectionHeaderBlock.SectionType.RSS) pageController.openCollections(routerFragment, null)
    }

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

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemHomeFragment = OemHomeFragment().apply { arguments = args }
    }
}
