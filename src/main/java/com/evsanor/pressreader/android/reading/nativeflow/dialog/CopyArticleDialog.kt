/*
 * Shows one article in a dialog without a title bar, whose whole content is a CopyArticleView; the
 * view's callback dismisses the dialog.
 */
package com.evsanor.pressreader.android.reading.nativeflow.dialog

import android.content.Context
import android.os.Bundle
import android.view.Window

import com.evsanor.pressreader.android.core.layout.Article

class CopyArticleDialog(context: Context?, private val article: Article) : BaseSmartFlowDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android only accepts window features before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(
                CopyArticleView(context) {
                    dismiss()
                }.apply {
                    showArticle(article)
                })
    }
}
