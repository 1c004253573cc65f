package com.evsanor.pressreader.android.reading.simple

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row of an article's images in the article layout (article_layout): a horizontal container. */
class ArticleImages @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }
}
