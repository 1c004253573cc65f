/*
 * Glide RequestListener whose failure and success reactions are optional lambdas set after
 * construction. Each callback runs its lambda if one is set and returns false, so Glide still
 * updates the target itself.
 */
package com.evsanor.pressreader.android.radio.v2.util

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class SimpleRequestListener<T> : RequestListener<T> {

    private var onLoadFailed: (() -> Unit)? = null
    private var onResourceReady: ((T) -> Unit)? = null

    /**
     * Replaces any earlier failure action. Only the last one set runs.
     */
    fun onLoadFailed(actionBlock: () -> Unit) {
        onLoadFailed = actionBlock
    }

    fun onResourceReady(actionBlock: (T) -> Unit) {
        this.onResourceReady = actionBlock
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        this.onLoadFailed?.invoke()
        // Returning false leaves error handling on the target to Glide.
        return false
    }

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        this.onResourceReady?.invoke(resource)
        // Returning false lets Glide deliver the resource to the target as usual.
        return false
    }
}
