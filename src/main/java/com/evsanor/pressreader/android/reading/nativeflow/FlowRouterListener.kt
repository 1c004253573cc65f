/*
 * Declares the reading-flow navigation and event callbacks as open no-op methods, so a subclass
 * overrides only the events it cares about and every other call does nothing.
 */
package com.evsanor.pressreader.android.reading.nativeflow

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.reading.nativeflow.model.Comment

abstract class FlowRouterListener {
    open fun showEditInterests() {}
    open fun showEditPublications() {}
    open fun showOnboarding(onlyAddInterests: Boolean) {}
    open fun showCommentsView(article: Article) {}
    open fun showCommentsReply(article: Article, comment: Comment) {}
    open fun onBackPressed() {}
    open fun onPageChanged() {}
    open fun onListen() {}
    /**
     * The article may be null, and this base version ignores all three arguments.
     */
    open fun onHide(article: Article?, finish: Boolean, zoomArticle: Boolean) {}
    open fun onVisibilityChanged() {}
    open fun onScriptReady() {}
}
