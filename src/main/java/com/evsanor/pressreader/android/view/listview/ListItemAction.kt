/*
 * Base for a list item's command: subclasses implement execute against the article, page set or
 * selected pages held here.
 */
package com.evsanor.pressreader.android.view.listview

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet

abstract class ListItemAction(var article: Article?, var pageSet: PageSet?, var selectedPages: Set<Int>?) {
    abstract fun execute()
}
