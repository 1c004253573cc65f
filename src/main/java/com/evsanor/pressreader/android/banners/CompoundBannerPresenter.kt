/*
 * Delegates to the first of several banner presenters that wants to show a banner, so callers can
 * treat an ordered list as one presenter. needShowBanner picks and stores that presenter, and
 * buildBanner, eligibilityResponse and loadIfNeeded then forward to it, so it must be called
 * first. With no stored presenter, buildBanner returns null and eligibility reports not eligible.
 */
package com.evsanor.pressreader.android.banners

import android.view.ViewGroup

import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.analytics.AnalyticsTracker

class CompoundBannerPresenter(private val presenters: List<BannerPresenterInterface>): BannerPresenterInterface {
    override fun buildBanner(
        parent: ViewGroup,
        listener: BannerPresenterInterface.Listener,
        trackingPageName: AnalyticsTracker.BannerContext
    ) = activePresenter?.buildBanner(parent, listener, trackingPageName)

    fun<T> findPresenter(cl: Class<T>)
            = presenters.firstOrNull{ cl.isInstance(it) } as T

    private var activePresenter: BannerPresenterInterface? = null

    override val eligibilityResponse: Resource<out BannerEligibilityResponse>
        get() = activePresenter?.eligibilityResponse ?: Resource.Loaded(BoolEligibilityResponse(false))

    override fun loadIfNeeded(onLoadedOrErrorCallback: ((Resource<out BannerEligibilityResponse>) -> Unit)?) {
        activePresenter?.loadIfNeeded(onLoadedOrErrorCallback) ?: onLoadedOrErrorCallback?.invoke(Resource.Loaded(BoolEligibilityResponse(false)))
    }

    /**
     * Checks in list order and stops at the first match, so earlier presenters take priority.
     */
    override fun needShowBanner(): Boolean {
        presenters.forEach {
            if (it.needShowBanner()) {
                activePresenter = it
                return true
            }
        }
        return false
    }

    fun updateActivePresenter() {
        activePresenter = null
    }
}
