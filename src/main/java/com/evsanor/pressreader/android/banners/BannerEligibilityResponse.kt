package com.evsanor.pressreader.android.banners

/** The answer to whether a banner may be shown. */
interface BannerEligibilityResponse {
    fun isEligible(): Boolean
}
