package com.evsanor.pressreader.android.reading.nativeflow.events

/**
 * Posted on the RxBus after an article vote is sent or read: votes holds [vote, likes, hates].
 */
class ArticleVoteEvent(val baseLongArticleId: String?, val votes: IntArray)
