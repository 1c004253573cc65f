package com.evsanor.pressreader.android.core.auth.migration

/**
 * Picks how received settings combine with the current ones during a migration.
 */
enum class Strategy {
    /**
     * Received is ignored, current stays intact
     */
    Skip,

    /**
     * Anything from current is gone, received becomes current
     */
    Overwrite,

    /**
     * Received is added to current, current stays intact
     */
    Merge
}
