package ch.welvalia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener

/** Radius of the corners that roundCorners gives, in pixels. */
private const val ROUND_CORNERS_RADIUS = 16

/**
 * Loads [url] into this view with Glide. A null or empty url clears the view (and shows the
 * placeholder when [withPlaceHolder] is set).
 */
fun ImageView.fetchImage(
    url: String?,
    withPlaceHolder: Boolean = false,
    centerCrop: Boolean = false,
    roundCorners: Boolean = false,
    circleCrop: Boolean = false,
    dpRadius: Int = 0,
    crossfade: Boolean = false,
    listener: RequestListener<Drawable>? = null
) {
    val placeholder = if (withPlaceHolder) ColorDrawable(Color.LTGRAY) else null
    if (url.isNullOrEmpty()) {
        Glide.with(this).clear(this)
        setImageDrawable(placeholder)
        return
    }
    var request = context.fetchImageWithContext(url, listener)
    if (placeholder != null) request = request.placeholder(placeholder).error(placeholder)
    when {
        circleCrop -> request = request.transform(CircleCrop())
        dpRadius > 0 -> request = request.transform(CenterCrop(), RoundedCorners(dpRadius))
        roundCorners -> request = request.transform(CenterCrop(), RoundedCorners(ROUND_CORNERS_RADIUS))
        centerCrop -> request = request.transform(CenterCrop())
    }
    if (crossfade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    request.into(this)
}

/** The Glide request for [url] in this context, for the caller to finish (e.g. `.into(view)`). */
fun Context.fetchImageWithContext(url: String?, listener: RequestListener<Drawable>? = null): RequestBuilder<Drawable> =
    Glide.with(this).load(url).listener(listener)
