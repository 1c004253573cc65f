/*
 * Contract for an advertisement provider in the native article flow: it reports whether it is
 * ready and whether ads should show, receives the titles of opened articles, and builds
 * interstitial or banner ads from an AdItem.
 */
package com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement

import android.content.Context
import android.view.View

import com.evsanor.pressreader.android.core.advertisement.AdItem

interface AdvertisementFramework {
    fun isInitialized(): Boolean
    fun needToShowAdvertisement(): Boolean
    fun articleOpened(articleTitle: String)

    fun buildInterstitial(
        context: Context,
        item: AdItem.InterstitialBannerAdItem,
        onAdSize: (Int, Int) -> Unit = { _, _ -> },
        onPreLoadAction: () -> Unit = {},
        onReadyAction: () -> Unit = {},
        onFailAction: () -> Unit = {},
    )

    /**
     * Returns a View that the caller must place itself, while buildInterstitial returns nothing.
     */
    fun buildBanner(
        context: Context,
        item: AdItem,
        onAdSize: (Int, Int) -> Unit = { _, _ -> },
        onPreLoadAction: () -> Unit = {},
        onReadyAction: () -> Unit = {},
        onFailAction: () -> Unit = {},
    ): View
}
