/*
 * Glide target that stores a loaded bitmap in the view model's state as the single-issue
 * thumbnail.
 */
package com.evsanor.pressreader.android.paymentflow.ui

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ThumbnailTarget(private val viewModel: PremiumLandingViewModel) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        // Copying the current state keeps every other field unchanged.
        viewModel.setState(viewModel.viewState.value.copy(singleIssueThumbnail = bitmap))
    }
}
