// Stand-in for the Parse.ly Android tracker (com.parsely.parselyandroid), which no registry here serves:
// the members the app calls. An analytics service is not rebuilt: the tracker keeps the site id, the
// page views and the running engagement in memory and sends nothing anywhere.
package com.parsely.parselyandroid

import android.content.Context

class ParselyTracker private constructor(val siteId: String, val flushInterval: Int, val dryRun: Boolean) {

    class PageView(val url: String, val urlRef: String, val extraData: Map<String, Any>?)

    val pageViews = mutableListOf<PageView>()
    var engagement: PageView? = null
        private set

    fun trackPageview(url: String, urlRef: String = "", extraData: Map<String, Any>? = null) {
        pageViews += PageView(url, urlRef, extraData?.toMap())
    }

    fun startEngagement(url: String, urlRef: String = "", extraData: Map<String, Any>? = null) {
        engagement = PageView(url, urlRef, extraData?.toMap())
    }

    fun stopEngagement() {
        engagement = null
    }

    companion object {
        private var instance: ParselyTracker? = null

        @JvmStatic
        fun init(siteId: String, flushInterval: Int, context: Context, dryRun: Boolean) {
            if (instance == null) instance = ParselyTracker(siteId, flushInterval, dryRun)
        }

        @JvmStatic
        fun sharedInstance(): ParselyTracker = instance ?: throw ParselyNotInitializedException()
    }
}
