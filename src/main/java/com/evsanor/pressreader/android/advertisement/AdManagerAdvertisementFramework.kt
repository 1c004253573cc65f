/*
 * Builds Google Ad Manager banners and interstitials for the article reader and decides when an
 * interstitial is due. A banner picks a size list by device type and by whether it is an inline
 * article frame. Each failed load retries with the next size, then once with a default size, and
 * only then reports failure. The instance holds the pacing state: distinct articles opened,
 * interstitials shown, and the interstitial item stored by isInitialized. Without that stored
 * item, needToShowAdvertisement always returns false.
 */
package com.evsanor.pressreader.android.advertisement

import android.content.Context
import android.app.Activity
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.evsanor.pressreader.android.core.advertisement.AdItem
import com.evsanor.pressreader.android.core.advertisement.BannerPlacement
import com.evsanor.pressreader.android.core.advertisement.BannerPosition
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework

import java.util.ArrayDeque

import timber.log.Timber

class AdManagerAdvertisementFramework : AdvertisementFramework {

    /**
     * Inline lists apply only when the item is both INLINE and in the ARTICLE placement. Tablet
     * lists add wider sizes. Every list is non-empty, so buildBanner can pop from it without a
     * check.
     */
    private fun getSizes(item: AdItem): List<AdSize> {
        val inlineFrame = item.position == BannerPosition.INLINE && item.placement == BannerPlacement.ARTICLE
        return if (GlobalConfiguration.isTablet()) {
            if (inlineFrame) {
                TABLET_INLINE_BANNER_SIZES
            } else {
                TABLET_BANNER_SIZES
            }
        } else {
            if (inlineFrame) {
                PHONE_INLINE_BANNER_SIZES
            } else {
                PHONE_BANNER_SIZES
            }
        }
    }

    /**
     * Sizes are tried in list order, from the preferred size down to the smallest.
     */
    private val PHONE_BANNER_SIZES = listOf(
        AdSize(320, 100),
        AdSize(320, 50)
    )


    private val TABLET_BANNER_SIZES = listOf(
        AdSize(728, 90),
        AdSize(468, 60),
        AdSize(320, 100),
        AdSize(320, 50)
    )

    private val PHONE_INLINE_BANNER_SIZES = listOf(
        AdSize(300, 250),
        AdSize(320, 100),
        AdSize(320, 50)
    )


    private val TABLET_INLINE_BANNER_SIZES = listOf(
        AdSize(300, 250),
        AdSize(728, 90),
        AdSize(468, 60),
        AdSize(320, 100),
        AdSize(320, 50)
    )

    /**
     * This is the last size tried after a list runs out. On phones it repeats the final list
     * entry, so a phone banner may request 320x50 twice.
     */
    val PHONE_DEFAULT_BANNER_SIZE = AdSize(320, 50)

    val TABLET_DEFAULT_BANNER_SIZE = AdSize(728, 90)


    override fun buildBanner(
        context: Context,
        item: AdItem,
        onAdSize: (Int, Int) -> Unit,
        onPreLoadAction: () -> Unit,
        onReadyAction: () -> Unit,
        onFailAction: () -> Unit
    ): View {
        val view = AdManagerAdView(context)
        view.adUnitId = item.unitId

        // The listener below captures the queue and the fallback flag, so each banner view keeps
        // its own retry state. Example: a phone banner outside an inline article frame loads
        // 320x100, then 320x50, then the default 320x50 with fallback set; a fourth failure calls
        // onFailAction.
        val queue = ArrayDeque(getSizes(item))
        var fallback = false
        val firstSize = queue.pop()
        view.setAdSizes(firstSize)
        // onAdSize runs before every load, so the caller can size its container for the size being
        // requested.
        onAdSize(firstSize.c(), firstSize.a())

        view.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Timber.tag("Ads").e(error.toString())
                if (!fallback) {
                    // Retry with the next size; once none are left, try the default size a last time
                    val adSize = if (queue.isNotEmpty()) {
                        queue.pop()
                    } else {
                        fallback = true
                        if (GlobalConfiguration.isTablet()) {
                            TABLET_DEFAULT_BANNER_SIZE
                        } else {
                            PHONE_DEFAULT_BANNER_SIZE
                        }
                    }.also {
                        onAdSize(it.c(), it.a())
                    }
                    view.setAdSizes(adSize)
                    view.loadAd(AdManagerAdRequest.Builder().build())
                } else {
                    onFailAction()
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                onReadyAction()
            }
        }

        // onPreLoadAction runs once, before the first request; retries skip it.
        onPreLoadAction()
        view.loadAd(AdManagerAdRequest.Builder().build())

        return view
    }

    /**
     * Only the first item is kept; later calls leave it unchanged.
     */
    private fun initInterstitial(ad: AdItem.InterstitialBannerAdItem) {
        if (interstitialBannerAdItem == null) {
            interstitialBannerAdItem = ad
        }
    }

    override fun buildInterstitial(
        context: Context,
        item: AdItem.InterstitialBannerAdItem,
        onAdSize: (Int, Int) -> Unit,
        onPreLoadAction: () -> Unit,
        onReadyAction: () -> Unit,
        onFailAction: () -> Unit
    ) {
        val adRequest = AdManagerAdRequest.Builder().build()
        AdManagerInterstitialAd.load(
            context,
            item.unitId,
            adRequest,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                    onReadyAction()
                    // The ad is shown as soon as it loads, so context must be an Activity or the
                    // cast throws. Only INTERSTITIAL-position items count toward the per-session
                    // limit.
                    interstitialAd.show(context as Activity)
                    if (item.position == BannerPosition.INTERSTITIAL) {
                        advertisementShowCount++
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.tag("Ads").e(loadAdError.toString())
                    onFailAction()
                }
            })
    }

    private var interstitialBannerAdItem: AdItem.InterstitialBannerAdItem? = null

    /**
     * A title that is opened again does not advance articlesShownCount.
     */
    private val seenArticles = mutableSetOf<String>()
    private var articlesShownCount = 0
    private var advertisementShowCount = 0

    override fun articleOpened(articleTitle: String) {
        if (!seenArticles.contains(articleTitle)) {
            seenArticles.add(articleTitle)
            articlesShownCount++
        }
    }

    /**
     * Stores the ARTICLE/INTERSTITIAL item if one exists, and returns true either way.
     */
    override fun isInitialized(): Boolean {
        val adItem =
            ServiceLocator.getInstance().adsRepository.getAdIfExists(
                BannerPlacement.ARTICLE,
                BannerPosition.INTERSTITIAL
            ) as AdItem.InterstitialBannerAdItem?
        adItem
            ?.also { initInterstitial(it) }
        return true
    }

    /**
     * Example with interstitialFirst 3, interstitialBetween 2 and interstitialPerSession 3: the
     * first ad is due at exactly 3 distinct articles and later ones at 5, 7 and so on, until three
     * have been shown.
     */
    override fun needToShowAdvertisement(): Boolean {
        if (advertisementShowCount >= (interstitialBannerAdItem?.interstitialPerSession ?: 0)) {
            return false
        }
        if (advertisementShowCount == 0) {
            if (articlesShownCount != (interstitialBannerAdItem?.interstitialFirst ?: 0)) {
                return false
            }
        } else if (articlesShownCount <= (interstitialBannerAdItem?.interstitialFirst ?: 0) ||
            (interstitialBannerAdItem?.interstitialBetween ?: 0) <= 0 ||
            (articlesShownCount - (interstitialBannerAdItem?.interstitialFirst
                ?: 0)) % (interstitialBannerAdItem?.interstitialBetween ?: 0) != 0
        ) {
            return false
        }
        return true
    }
}
