/*
 * Runs a callback once the view has been laid out after Glide delivers an image. When the resource
 * is ready, a global layout listener is registered, and the next layout pass removes it and calls
 * onViewRender.
 */
package app.ui.view

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ViewRenderWaiter(
    private val view: View,
    private val onViewRender: () -> Unit
) : RequestListener<Drawable>,
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)

        // Returning false lets Glide still set the resource on its target.
        return false
    }

    override fun onGlobalLayout() {
        // The listener is removed before invoking, so the callback fires once per ready resource
        // rather than on every later layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        onViewRender.invoke()
    }
}
