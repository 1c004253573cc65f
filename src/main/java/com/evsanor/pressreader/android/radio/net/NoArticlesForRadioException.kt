package com.evsanor.pressreader.android.radio.net

/**
 * The radio data holds no article to play.
 */
class NoArticlesForRadioException : RuntimeException("No articles for radio")
