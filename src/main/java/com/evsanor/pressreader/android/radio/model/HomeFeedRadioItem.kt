package com.evsanor.pressreader.android.radio.model

/**
 * Radio data of the home feed: its articles stay with the provider, so this only tells they are loaded.
 */
class HomeFeedRadioItem : RadioData
