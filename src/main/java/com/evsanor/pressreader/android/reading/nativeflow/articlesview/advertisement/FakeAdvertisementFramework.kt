/*
 * No-op implementation of AdvertisementFramework: it reports itself as uninitialized, never asks
 * for ads and ignores opened articles.
 */
package com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement

import android.content.Context
import android.view.View

import com.evsanor.pressreader.android.core.advertisement.AdItem

class FakeAdvertisementFramework: AdvertisementFramework {
    override fun isInitialized(): Boolean = false

    override fun needToShowAdvertisement(): Boolean = false

    override fun articleOpened(articleTitle: String) {}

    override fun buildInterstitial(
        context: Context,
        item: AdItem.InterstitialBannerAdItem,
        onAdSize: (width: Int, height: Int) -> Unit,
        onPreLoadAction: () -> Unit,
        onReadyAction: () -> Unit,
        onFailAction: () -> Unit
    ) {
        // no operation in fake framework
    }

    /**
     * Returns a new, empty View for the given context, so callers that add the banner to a layout
     * still get a valid view. None of the callbacks is ever invoked.
     */
    override fun buildBanner(
        context: Context,
        item: AdItem,
        onAdSize: (width: Int, height: Int) -> Unit,
        onPreLoadAction: () -> Unit,
        onReadyAction: () -> Unit,
        onFailAction: () -> Unit
    ): View = View(context)
}
