/*
 * Banner positions with config keys; fromString throws NoSuchElementException for any unmatched
 * string.
 */
package com.evsanor.pressreader.android.core.advertisement

enum class BannerPosition(val position: String) {
    TOP("top"),
    TOPFIXED("topfixed"),
    INLINE("inline"),
    BOTTOM("bottom"),
    INTERSTITIAL("interstitial");

    companion object {
        fun fromString(position: String) = values().first { it.position == position }
    }
}
