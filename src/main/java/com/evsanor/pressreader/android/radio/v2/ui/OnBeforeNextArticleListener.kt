package com.evsanor.pressreader.android.radio.v2.ui

import com.evsanor.pressreader.android.radio.model.RadioArticle

/**
 * Asked by a radio data provider before it moves on to the next article; false holds playback.
 */
fun interface OnBeforeNextArticleListener {
    fun shouldPlayNextArticle(article: RadioArticle): Boolean
}
