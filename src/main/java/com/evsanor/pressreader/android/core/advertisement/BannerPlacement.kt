/*
 * Ad placements with their config keys; fromString needs an exact match and throws
 * NoSuchElementException otherwise.
 */
package com.evsanor.pressreader.android.core.advertisement

enum class BannerPlacement(val placement: String) {
    HOME("home"),
    EXPLORE("explore"),
    DOWNLOADED("downloaded"),
    ORDER("order"),
    PAGE_0("page0"),
    PAGE_N1("pagenplus1"),
    ARTICLE("article");

    companion object {
        fun fromString(placement: String) = values().first { it.placement == placement }
    }
}
