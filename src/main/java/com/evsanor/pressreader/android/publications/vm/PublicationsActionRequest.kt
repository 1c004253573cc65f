package com.evsanor.pressreader.android.publications.vm

/**
 * What the publications root asks its screen to do.
 */
sealed class PublicationsActionRequest {
    /** Rebuild the publications screens from the current catalogue. */
    class ReloadRoot : PublicationsActionRequest()
}
