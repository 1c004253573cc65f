/*
 * Event wrapping an Article; the property is mutable and can be reassigned after posting.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.layout.Article

class ArticleBookmarkEvent constructor(var article: Article)
