package com.evsanor.pressreader.android.reading.nativeflow.adapters

import com.evsanor.pressreader.android.core.layout.Article

/**
 * A step a data provider runs on each article it loads, in the order the steps were added,
 * before the blocks are shown (OemArticlePostProcessor fills in the OEM's own settings).
 */
fun interface ArticlePostProcessor {
    fun process(article: Article)
}
