/*
 * Rough size estimates for a card: the title length times 1.5 (20 characters give 30.0) and the
 * preview-text length, with missing text counted as 0.
 */
@file:JvmName("ArticleCardViewKt")

package com.evsanor.pressreader.android.reading.nativeflow.blocks

fun ArticleCardView.titleSpace(): Double {
    return (this.article.title?.text?.length ?: 0) * 1.5
}

fun ArticleCardView.descriptionSpace(): Int {
    val previewText = article.previewText
    return previewText?.length ?: 0
}
