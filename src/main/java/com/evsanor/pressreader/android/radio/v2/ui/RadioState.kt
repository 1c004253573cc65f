/*
 * Values the fragment's render applies one at a time: rate in hundredths (150 shows as 1.5x), play
 * or pause icon, buffering indicator, timeline length and visibility, and the article to flip to.
 */
package com.evsanor.pressreader.android.radio.v2.ui

import com.evsanor.pressreader.android.radio.events.ArticleChangedEvent

/**
 * Player states the radio view model sends to its screen.
 */
sealed interface RadioState {
    data class PlaybackRateChanged(val rate: Int) : RadioState

    data class PlaybackState(val isPlaying: Boolean) : RadioState

    data class Buffering(val isBuffering: Boolean) : RadioState

    /** Seconds. */
    data class Duration(val duration: Int) : RadioState

    data class TimelineState(val isVisible: Boolean) : RadioState

    data class ArticleChanged(val event: ArticleChangedEvent) : RadioState
}
