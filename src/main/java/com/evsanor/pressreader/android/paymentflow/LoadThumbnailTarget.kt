/*
 * Glide target that publishes a loaded thumbnail bitmap into the view model's singleIssueThumbnail
 * value.
 */
package com.evsanor.pressreader.android.paymentflow

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class LoadThumbnailTarget internal constructor(private val model: PaymentViewModel) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        model.singleIssueThumbnail.value = resource
    }

    /**
     * Nothing is reset here, so the view model keeps the last bitmap after the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
