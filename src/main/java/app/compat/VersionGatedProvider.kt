package app.compat

import kotlin.random.Random
import platform.SuppressionHelper
import random.threadlocal.ThreadLocalRandomSource

/**
 * Returns a [ThreadLocalRandomSource] when the runtime SDK level is unknown or at least 34,
 * otherwise falls back to [SuppressionHelper].
 */
internal open class VersionGatedProvider : SuppressionHelper() {

    /**
     * The check is made on every call, so each call may return a new ThreadLocalRandomSource.
     */
    override fun createRandom(): Random {
        return if (isApiLevelAtLeast(34)) {
            ThreadLocalRandomSource()
        } else {
            super.createRandom()
        }
    }

    private fun isApiLevelAtLeast(minSdkInt: Int): Boolean {
        // An unknown SDK level counts as new enough.
        val sdkInt = SdkVersion.sdkVersion ?: return true
        return sdkInt >= minSdkInt
    }

    private object SdkVersion {
        /**
         * Evaluated once, on first access. Any reflection failure, a non-Int value or a level of
         * zero or below gives null.
         */
        val sdkVersion: Int? = try {
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            (field.get(null) as? Int)?.takeIf { it > 0 }
        } catch (_: Throwable) {
            null
        }
    }
}
