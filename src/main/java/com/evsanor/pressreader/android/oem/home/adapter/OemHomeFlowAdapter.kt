/*
 * Drives the OEM home screen list on top of FlowAdapter. In feed mode it puts fixed cells first
 * (an optional top banner, a newspaper header and publication block, an optional inline banner,
 * then the RSS header), and the base adapter's loading fills the cells after them. Otherwise it
 * lists one header and publication block per newspaper that has latest issues.
 * updateThumbnailSection changes the shared publicationData instance in place. rssPosition,
 * fixedCellsBeforeArticles and thumbnailSectionIndex are computed once in init from the banner
 * configuration.
 */
package com.evsanor.pressreader.android.oem.home.adapter

import android.view.View
import com.evsanor.pressreader.android.core.advertisement.AdItem
import com.evsanor.pressreader.android.core.advertisement.BannerPlacement
import com.evsanor.pressreader.android.core.advertisement.BannerPosition
import com.evsanor.pressreader.android.core.catalog.createEmptyFilter
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.home.model.PublicationData
import com.evsanor.pressreader.android.home.view.PublicationBlockViewHolder
import com.evsanor.pressreader.android.oem.reading.nativeflow.blocks.EmptyFeedBlock
import com.evsanor.pressreader.android.oem.reading.nativeflow.blocks.RssHeaderBlock
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.OemHubFlowBlockViewHolderFactory
import com.evsanor.pressreader.android.oem.reading.nativeflow.vh.getOemHubFlowBlockViewHolderFactory
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.blocks.AdBanner
import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PublicationBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.PublicationHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.vh.SectionHeaderBlockViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.reading.nativeflow.views.adapters.FlowAdapter
import com.evsanor.pressreader.android.reading.nativeflow.vm.ViewFlowBlock

class OemHomeFlowAdapter(
    private val isTablet: Boolean,
    provider: DataProvider,
    articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    flowListener: FlowListener,
    val showFeed: Boolean,
    doOnComplete: Runnable
) : FlowAdapter(
    provider, getOemHubFlowBlockViewHolderFactory(isTablet), flowListener,
    null, articlePreviewLayoutManager, FlowMode.TopNews, false, doOnComplete, null, EmptyFeedBlock()
) {
    /**
     * A single instance is shared with the PublicationBlock added in feed mode, so copyFrom in
     * updateThumbnailSection changes what that block shows without replacing the block.
     */
    private val publicationData = PublicationData()
    override fun onBindViewHolder(holder: FlowItemViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Divider visibility depends on the neighbouring block, so it is set again on every bind.
        bindSectionDivider(position, holder)
    }

    override fun onViewRecycled(holder: FlowItemViewHolder<*>) {
        super.onViewRecycled(holder)
        // Publication rows clear their home view when recycled, so a reused holder starts empty.
        if (holder is PublicationBlockViewHolder) {
            holder.homeView.clear()
            holder.onRecycled()
        }
    }

    /**
     * Read once at construction; init uses it to decide whether the publication cells exist.
     */
    private val homeLayoutMode = ServiceLocator.getInstance().appConfiguration.oemParams.homeLayoutMode

    var hideRssMenu = false
        set(hide) {
            field = hide
            // The RSS header is found by type, since its index depends on which fixed cells exist.
            // Nothing happens when no RSS header is present.
            val rssIndex = mData.indexOfFirst { it.data is RssHeaderBlock }
            if (rssIndex >= 0) {
                (getItemAtPosition(rssIndex)?.data as? RssHeaderBlock)?.let {
                    it.hideRssMenu = hide
                    notifyItemChanged(rssIndex)
                }
            }
        }

    /**
     * Receives calendar presses forwarded from the view holder factory; while it is null, presses
     * are dropped.
     */
    var listener: Listener? = null

    /**
     * Position of the publication block that updateThumbnailSection refreshes in feed mode.
     */
    private val thumbnailSectionIndex: Int
    private val amountOfBannersInConfig: Int
    val fixedCellsBeforeArticles: Int
    val rssPosition: Int

    init {
        val homeTopPair = BannerPlacement.HOME to BannerPosition.TOP
        val homeInlinPair = BannerPlacement.HOME to BannerPosition.INLINE

        amountOfBannersInConfig = ServiceLocator.getInstance().adsRepository.getAmountOfBannersInConfig(homeTopPair, homeInlinPair)

        val showPublications = when (homeLayoutMode) {
            AppConfiguration.HomeLayoutMode.PUBLICATIONS_AND_RSS -> true
            else -> false
        }

        // Top banners come first, then the newspaper header, so one top banner puts the
        // publication block at 2 and no top banner puts it at 1.
        thumbnailSectionIndex = ServiceLocator.getInstance().adsRepository.getAmountOfBannersInConfig(homeTopPair) + 1
        // These counts assume every configured banner takes one cell. Example: one top and one
        // inline banner with publications give fixedCellsBeforeArticles 5 and rssPosition 4 (top
        // ad 0, header 1, publications 2, inline ad 3, RSS header 4).
        fixedCellsBeforeArticles =
            amountOfBannersInConfig + (if (showPublications) 2 else 0) + 1 // Add 1 for RSS section
        rssPosition = amountOfBannersInConfig + if (showPublications) 2 else 0

        (mViewHolderFactory as OemHubFlowBlockViewHolderFactory).homePublicationsListener = object :
            OemHubFlowBlockViewHolderFactory.HomePublicationsListener {
            override fun onCalendarPressed(view: View) {
                listener?.onCalendarPressed(view)
            }
        }

        if (showFeed) {
            // The insertion order here must match the arithmetic above, because rssPosition,
            // thumbnailSectionIndex and the article offsets all index into mData.
            ServiceLocator.getInstance().adsRepository.getAdIfExists<AdItem>(BannerPlacement.HOME, BannerPosition.TOP)
                ?.let { ad -> mData.add(ViewFlowBlock(AdBanner(ad as AdItem.BannerAdItem))) }
            if (showPublications) {
                mData.add(
                    ViewFlowBlock(
                        SectionHeaderBlock(
                            SectionHeaderBlock.SectionType.NEWSPAPER
                        )
                    )
                )
                mData.add(ViewFlowBlock(PublicationBlock(publicationData)))
            }
            ServiceLocator.getInstance().adsRepository.getAdIfExists<AdItem>(BannerPlacement.HOME, BannerPosition.INLINE)
                ?.let { ad -> mData.add(ViewFlowBlock(AdBanner(ad as AdItem.InlineBannerAdItem))) }
            mData.add(ViewFlowBlock(RssHeaderBlock(hideRssMenu)))
            setPreFetchDistance(-1)
            // Starts the article load that fills the cells after the RSS header.
            loadMore()
        } else {
            // Without a feed the list holds only per-newspaper sections, and
            // updateThumbnailSection rebuilds them when new data arrives.
            addPublicationSections()
        }
    }

    /**
     * Newspapers with no entry in latestIssues are skipped. Each kept newspaper adds a header,
     * then a publication block holding only its own issues and the shared thumbnail URL, then an
     * inline banner when one exists.
     */
    private fun addPublicationSections() {
        publicationData.newspapers.forEach {
            val cid = it.newspaper.cid
            val issues = publicationData.latestIssues[cid]
            if (issues != null) {
                mData.add(
                    ViewFlowBlock(
                        PublicationHeaderBlock(
                            SectionHeaderBlock.SectionType.NEWSPAPER,
                            it.newspaper.title.orEmpty(),
                            cid,
                            it.newspaper.latestIssueDate,
                            false
                        )
                    )
                )
                val publicationDdata = PublicationData(
                    false,
                    publicationData.thumbnailUrl,
                    createEmptyFilter(),
                    emptyList(),
                    issues
                )
                mData.add(ViewFlowBlock(PublicationBlock(publicationDdata)))
                ServiceLocator.getInstance().adsRepository.getAdIfExists<AdItem>(BannerPlacement.HOME, BannerPosition.INLINE)
                    ?.let { ad -> mData.add(ViewFlowBlock(AdBanner(ad as AdItem.BannerAdItem))) }
            }
        }
    }

    /**
     * Only phones style the RSS section header this way. Example: if the next block is an article
     * card whose topImage is null, the bottom divider shows; an image card, another block type or
     * the end of the list hides it.
     */
    fun bindSectionDivider(position: Int, holder: FlowItemViewHolder<*>) {
        val block = mData[position].data
        val newsMode = !isTablet && block is SectionHeaderBlock &&
                block.type == SectionHeaderBlock.SectionType.RSS
        if (holder is SectionHeaderBlockViewHolder && newsMode) {
            val nextBlock = if (position + 1 < mData.size) mData[position + 1].data else null
            val isVisible = nextBlock is ArticleCardView &&
                    nextBlock.article.topImage == null
            holder.setBottomDividerVisible(isVisible)
        }
    }

    /**
     * remove rss feed & news
     */
    override fun clearData() {
        if (showFeed) {
            // Walks backwards so each removal leaves the indices still to be visited unchanged.
            // Everything up to and including the RSS header stays. In publication-only mode
            // nothing is removed.
            for (i in mData.size - 1 downTo rssPosition + 1) {
                mData.removeAt(i)
            }
        }
    }

    override fun getArticlePosition(article: Article?): Int {
        // Base positions count articles only, so the fixed cells shift them: article 0 with five
        // fixed cells sits at position 5.
        return fixedCellsBeforeArticles + super.getArticlePosition(article)
    }

    override fun loadMore() {
        // Publication-only mode never loads articles.
        if (showFeed)
            super.loadMore()
    }

    override fun setSpans(result: List<ViewFlowBlock>): List<ViewFlowBlock> {
        if (isTablet) {
            for (viewFlowBlock in result) //tablet always one block in row
                viewFlowBlock.spanSize = 1
        } else {
            // Phones keep the base span layout.
            return super.setSpans(result)
        }
        return result
    }

    fun updateThumbnailSection(publicationData: PublicationData?) {
        // A null argument is treated as PublicationData.Empty.
        val newPublicationData = publicationData ?: PublicationData.Empty
        // Data equal to the current data is ignored, which avoids needless rebinds.
        if (newPublicationData != this.publicationData) {
            if (showFeed) {
                this.publicationData.copyFrom(newPublicationData)
                // The block at this index holds this same instance, so rebinding that single item
                // is enough.
                notifyItemChanged(thumbnailSectionIndex)
            } else {
                this.publicationData.copyFrom(newPublicationData)
                // Without a feed the number of sections depends on the newspapers, so the whole
                // list is rebuilt and fully refreshed.
                mData.clear()
                addPublicationSections()
                notifyDataSetChanged()
            }
        }
    }

    interface Listener {
        fun onCalendarPressed(view: View)
    }
}
