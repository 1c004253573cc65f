/*
 * Builds the view holders for the hub flow. It covers the OEM-only block types and several shared
 * ones, and passes every other view type to the base factory. The ad framework is injected in init
 * through DependencyLocator; when component is null, injection is skipped and
 * advertisementViewBuilder stays uninitialized, so building an ad holder would then throw.
 * Publication holders forward calendar presses to homePublicationsListener, which may be set or
 * replaced after the holders exist.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.home.view.PublicationBlockViewHolder
import com.evsanor.pressreader.android.home.view.PublicationsHomeView
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.publications.view.DownloadedView
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowBlockViewHolderFactory
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.vh.PublicationHeaderBlockViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.vh.SectionHeaderBlockViewHolder

import javax.inject.Inject

abstract class OemHubFlowBlockViewHolderFactory : FlowBlockViewHolderFactory() {
    @Inject
    lateinit var advertisementViewBuilder: AdvertisementFramework

    interface HomePublicationsListener {
        fun onCalendarPressed(view: View)
    }

    var homePublicationsListener: HomePublicationsListener? = null

    init {
        DependencyLocator.component?.inject(this)
    }

    /**
     * The type codes match the blocks' type getters: 1002 for DownloadedBlock, 1003 for
     * NoBookmarksBlock, 1004 for EmptyFeedBlock and 18 for RssHeaderBlock. Type 26 builds an
     * AdBannerViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): FlowItemViewHolder<*> = when (viewType) {
        ND_TYPE_NO_BOOKMARKS -> NoBookmarksBlockViewHolder.create(parent)
        ND_TYPE_DOWNLOADED -> DownloadedBlockViewHolder(DownloadedView(parent.context))
        18 -> RssHeaderBlockViewHolder.create(parent)
        26 -> AdBannerViewHolder.create(parent, advertisementViewBuilder)
        1 -> SectionHeaderBlockViewHolder.create(parent)
        15 -> PublicationHeaderBlockViewHolder.create(parent)
        // The choose-publications press is ignored. The field is read again on every calendar
        // press, so the press reaches whichever listener is set at that moment and is dropped when
        // none is set.
        16 -> PublicationBlockViewHolder(PublicationsHomeView(parent.context, null).apply {
            setListener(object : PublicationsHomeView.Listener {
                override fun onChoosePublicationsPressed(view: View) {}

                override fun onCalendarPressed(view: View) {
                    homePublicationsListener?.onCalendarPressed(view)
                }
            })
        })

        ND_TYPE_EMPTY_FEED -> EmptyFeedViewHolder.create(parent)
        // Default holder stretched to 60% of the real screen height
        -2 -> super.createViewHolder(parent, viewType).apply {
            val size = GlobalConfiguration.getRealScreenSize(parent.context)
            itemView.layoutParams.height = (size.y * 0.6).toInt()
        }

        else -> super.createViewHolder(parent, viewType)
    }

    /**
     * These values must equal the literals returned by the type getters of DownloadedBlock,
     * NoBookmarksBlock and EmptyFeedBlock, which do not refer to these constants.
     */
    companion object {
        const val ND_TYPE_DOWNLOADED = 1002
        const val ND_TYPE_NO_BOOKMARKS = 1003
        const val ND_TYPE_EMPTY_FEED = 1004
    }


}
