package com.evsanor.pressreader.android.reading.nativeflow.dialog

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.layout.Article

/**
 * The article's title and text as selectable text, so the reader can copy any part of it; the
 * close button calls onClose.
 */
class CopyArticleView(context: Context, private val onClose: () -> Unit) : LinearLayout(context) {

    private val text = TextView(context).apply { setTextIsSelectable(true) }

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(ScrollView(context).apply { addView(text) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(Button(context).apply {
            setText(R.string.close)
            setOnClickListener { onClose() }
        })
    }

    fun showArticle(article: Article) {
        text.text = article.getTextLines(true, true).joinToString("\n\n")
    }
}
