/*
 * Callback that asks the image loader for an issue thumbnail sized to a given width, then hands
 * the result to LoadThumbnailTarget, which stores it on the view model.
 */
package com.evsanor.pressreader.android.paymentflow

import android.app.Activity
import com.evsanor.pressreader.android.core.graphics.ImageLoaderManager
import com.evsanor.pressreader.android.core.graphics.ImageSizeResolver
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo

internal class LoadThumbnailLambda(private val newspaperInfo: NewspaperInfo, private val model: PaymentViewModel) : (Activity, Int) -> Unit {

    override fun invoke(glideRequest: Activity, width: Int) {
        LoadIssueThumbnailParams(newspaperInfo).apply {
            // The requested width is snapped to the nearest size the resolver knows, so the loaded
            // bitmap may be wider or narrower than asked.
            this.width = ImageSizeResolver.findNearestByWidth(width)
            scale = ImageLoaderManager.Scale.None
            nullImage = false
        }.createRequest(
            glideRequest
        ).into(LoadThumbnailTarget(model))
    }
}
