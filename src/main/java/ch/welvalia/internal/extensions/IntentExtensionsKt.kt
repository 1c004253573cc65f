package ch.welvalia.internal.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

/**
 * The extra [key] of this intent as a [clazz], or null when absent or of another type.
 */
fun <T : Serializable> Intent.getSerializableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

/**
 * The value [key] of this bundle (parcelable or serializable) as a [clazz], or null when absent or
 * of another type.
 */
fun <T : Any> Bundle.getXParcelable(key: String, clazz: Class<T>): T? =
    @Suppress("DEPRECATION")
    get(key)?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
