/*
 * Holds default settings for image requests: the coroutine dispatcher for each stage, the
 * transition, scaling precision, bitmap format, fallback drawables and cache policies.
 */
package imagerequest

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import precision.Precision
import transition.Transition.TransitionFactory
import utils.Bitmaps

/**
 * Interceptors default to Dispatchers.Main.immediate, while fetch, decode and transform default to
 * Dispatchers.Default. As a data class, copy can override single values.
 */
data class ImageRequestOptions(

    val interceptorDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,

    val fetchDispatcher: CoroutineDispatcher = Dispatchers.Default,

    val decodeDispatcher: CoroutineDispatcher = Dispatchers.Default,

    val transformDispatcher: CoroutineDispatcher = Dispatchers.Default,

    val transitionFactory: TransitionFactory = TransitionFactory.NONE,

    val scale: Precision = Precision.AUTOMATIC,

    val bitmapConfig: Bitmap.Config = Bitmaps.defaultConfig(),

    val allowHardware: Boolean = true,

    val allowRgb565: Boolean = false,

    val placeholder: Drawable? = null,

    val error: Drawable? = null,

    val fallback: Drawable? = null,

    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,

    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED,

    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED
)
