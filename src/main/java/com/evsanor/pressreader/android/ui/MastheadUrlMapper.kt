/*
 * Maps masthead info to a Single of the image URL, and first stores that info on the newspaper.
 */
package com.evsanor.pressreader.android.ui

import com.evsanor.pressreader.android.core.catalog.MastheadInfo
import com.evsanor.pressreader.android.core.catalog.Newspaper
import io.reactivex.Single

private class MastheadUrlMapper(
    private val newspaper: Newspaper,
    private val isForceDark: Boolean,
    private val height: Int
) : (MastheadInfo) -> Single<String> {
    override fun invoke(mastheadInfo: MastheadInfo): Single<String> {
        newspaper.setMastHead(mastheadInfo)
        // Force dark uses the white image id and otherwise the colour image id, at the given
        // height.
        return MastheadInfo.MastheadUrlBuilder.getUrl(if (isForceDark) mastheadInfo.whiteImageId else mastheadInfo.colorImageId, height)
    }
}
