/*
 * Shows an advertisement banner inside a flow list. The companion's create builds the holder on a
 * new AdWrapper made from the parent's context. Each bind empties that container and adds a banner
 * that the injected AdvertisementFramework builds from the block's ad item, so a recycled holder
 * never shows its previous banner next to the new one.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import com.evsanor.pressreader.android.reading.nativeflow.blocks.AdBanner
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener
import com.evsanor.pressreader.android.reading.nativeflow.vh.FlowItemViewHolder
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager
import com.evsanor.pressreader.android.view.AdWrapper

import app.odyssey.PdfDocumentController

class AdBannerViewHolder(
    val itemView: View,
    private val advertisementViewBuilder: AdvertisementFramework
) : FlowItemViewHolder<AdBanner>(itemView) {

    override fun bind(
        service: Service,
        model: AdBanner,
        listener: FlowListener,
        pdfController: PdfDocumentController?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: FlowMode
    ) {
        // bind casts the item view to ViewGroup, so any caller that uses the constructor directly
        // instead of create must pass a ViewGroup.
        val container = itemView as ViewGroup
        container.removeAllViews()
        container.addView(advertisementViewBuilder.buildBanner(itemView.context, model.adItem))
    }

    /**
     * Nothing is released here; the old banner stays attached until the next bind removes it.
     */
    override fun clean() {

    }

    companion object {
        fun create(parent: ViewGroup, advertisementViewBuilder: AdvertisementFramework) =
            AdBannerViewHolder(AdWrapper(parent.context), advertisementViewBuilder)
    }
}
