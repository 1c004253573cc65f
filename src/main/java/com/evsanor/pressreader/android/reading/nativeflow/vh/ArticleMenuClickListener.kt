package com.evsanor.pressreader.android.reading.nativeflow.vh

import android.view.View
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener

/**
 * The article card's menu button: opens the article's full context menu at the button.
 */
class ArticleMenuClickListener(private val listener: FlowListener, private val article: Article) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.showFullContextMenu(article, v)
    }
}
