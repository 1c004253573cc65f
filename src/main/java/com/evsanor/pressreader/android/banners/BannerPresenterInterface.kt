/*
 * Defines what a banner source must provide. It reports whether a banner should show, exposes or
 * loads its eligibility, and builds the banner view. runWhenEligible combines these steps into one
 * call.
 */
package com.evsanor.pressreader.android.banners

import android.view.View
import android.view.ViewGroup

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker

interface BannerPresenterInterface {

    fun buildBanner(parent: ViewGroup, listener: Listener, trackingPageName: AnalyticsTracker.BannerContext): View?

    val eligibilityResponse: Resource<out BannerEligibilityResponse>

    fun loadIfNeeded(onLoadedOrErrorCallback: ((Resource<out BannerEligibilityResponse>) -> Unit)?)

    fun needShowBanner(): Boolean

    /**
     * Does nothing when needShowBanner is false. With a Loaded result the block runs at once;
     * otherwise it runs only after loading yields data, so a failed load skips it.
     */
    fun runWhenEligible(block: (BannerEligibilityResponse) -> Unit) {
        val eligibility = eligibilityResponse

        if (!needShowBanner()) {
            return
        }

        when (eligibility) {
            is Resource.Loaded -> {
                block(eligibility.data)
            }
            else -> {
                loadIfNeeded { res ->
                    res.data()?.let { block(it) }
                }
            }
        }
    }

    interface Listener {
        fun canceled()
    }

}
