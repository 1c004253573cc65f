package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.core.catalog.MastheadInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import highlight.HighlightBlock

private class MastheadUrlMapper(
    private val newspaper: Newspaper,
    private val isForceDark: Boolean,
    private val height: Int
) : (MastheadInfo) -> HighlightBlock {
    override fun invoke(mastheadInfo: MastheadInfo): HighlightBlock {
        // Side effect: stores the masthead on the newspaper before building the URL.
        newspaper.setMastHead(mastheadInfo)
        // Forced dark mode uses the white image.
        return MastheadInfo.MastheadUrlBuilder.getUrl(if (isForceDark) mastheadInfo.whiteImageId else mastheadInfo.colorImageId, height)
    }
}
