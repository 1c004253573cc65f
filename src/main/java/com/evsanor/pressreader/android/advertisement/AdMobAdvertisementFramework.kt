/*
 * Supplies AdMob banners only, each at one fixed size with a single load attempt whose failure is
 * logged and passed to onFailAction. Interstitials throw, article tracking does nothing, and
 * needToShowAdvertisement always returns false, so the pacing path never asks for an interstitial.
 */
package com.evsanor.pressreader.android.advertisement

import android.content.Context
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.evsanor.pressreader.android.core.advertisement.AdItem
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework

import timber.log.Timber

import exceptions.IllegalBranchException

class AdMobAdvertisementFramework : AdvertisementFramework {

    override fun buildBanner(
        context: Context,
        item: AdItem,
        onAdSize: (Int, Int) -> Unit,
        onPreLoadAction: () -> Unit,
        onReadyAction: () -> Unit,
        onFailAction: () -> Unit
    ): View {
        val view = AdView(context)
        // Every banner requests AdSize.i whatever the item, and onAdSize is never called.
        view.setAdSize(AdSize.i)
        view.adUnitId = item.unitId

        view.adListener = object : AdListener() {
            // There is no retry: one failed load goes straight to onFailAction.
            override fun onAdFailedToLoad(error: LoadAdError) {
                Timber.tag("Ads").e(error.toString())
                onFailAction()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                onReadyAction()
            }
        }

        val adRequest = AdRequest.Builder().build()
        onPreLoadAction()
        view.loadAd(adRequest)

        return view
    }

    override fun buildInterstitial(
        context: Context,
        item: AdItem.InterstitialBannerAdItem,
        onAdSize: (Int, Int) -> Unit,
        onPreLoadAction: () -> Unit,
        onReadyAction: () -> Unit,
        onFailAction: () -> Unit
    ) {
        // Callers must not request interstitials from this framework.
        throw IllegalBranchException("AdMob interstitials are not supported")
    }

    override fun articleOpened(articleTitle: String) {}

    override fun isInitialized(): Boolean = true
    override fun needToShowAdvertisement(): Boolean = false
}
