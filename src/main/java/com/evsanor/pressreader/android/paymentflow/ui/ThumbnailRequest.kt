/*
 * Builds an issue thumbnail load for the given newspaper when called with an activity and a width,
 * and delivers the bitmap to the view model through ThumbnailTarget.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import android.app.Activity
import com.evsanor.pressreader.android.core.graphics.ImageLoaderManager
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo

class ThumbnailRequest(
        private val newspaperInfo: NewspaperInfo,
        private val viewModel: PremiumLandingViewModel,
) : (Activity, Int) -> Unit {
    override fun invoke(activity: Activity, width: Int) {
        val loadThumbnailParams = LoadIssueThumbnailParams(newspaperInfo).apply {
            // The requested width is snapped to the nearest size ImageSizeResolver knows, not used
            // as given.
            this.width = ImageSizeResolver.findNearestByWidth(width)
            scale = ImageLoaderManager.Scale.None
            nullImage = false
        }
        val request = loadThumbnailParams.createRequest(activity)
        request.into(ThumbnailTarget(viewModel))
    }
}
