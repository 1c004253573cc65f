/*
 * Declares events for the in-car interface, with fixed path-like names for catalog screens.
 */
package com.evsanor.pressreader.android.core.analytics

interface AndroidAutoAnalyticsTracker {
    /**
     * PR_Car_Catalog takes a plain String rather than a Screen constant.
     */
    enum class Screen(val screenName: String) {
        RECENTLY_READ("/publications/favourites"),
        TOP_PUBLICATIONS("/publications"),
        TOP_NEWSPAPERS("/publications/newspapers"),
        TOP_MAGAZINES("/publications/magazines")
    }

    fun PR_Car_Listen(cid: String)
    fun PR_Car_MyLibrary()
    fun PR_Car_Downloaded()
    fun PR_Car_Feed_Flow()
    fun PR_Car_Catalog(screenName: String)
}
