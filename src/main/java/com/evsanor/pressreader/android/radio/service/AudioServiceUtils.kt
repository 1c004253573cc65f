/*
 * Requests and releases audio focus for spoken media. The first request builds an
 * AudioFocusRequest and keeps it, so later requests reuse it, together with the listener given
 * first, until abandonAudioFocus hands it back and forgets it.
 */
package com.evsanor.pressreader.android.radio.service

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * Holds the radio's audio focus: one request at a time, handed back by [abandonAudioFocus]. The
 * listener hears each focus change (loss pauses, gain resumes).
 */
class AudioServiceUtils {

    interface AudioServiceListener {
        fun onAudioFocusChange(focusChange: Int)
    }

    private var request: AudioFocusRequest? = null

    fun requestAudioFocus(context: Context, listener: AudioServiceListener): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A request that is already held is reused, so a different listener passed in a later call
        // is not used until focus has been abandoned.
        val focusRequest = request ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener { listener.onAudioFocusChange(it) }
            .build()
        request = focusRequest
        // True only for an immediate grant; a delayed or failed request gives false.
        return audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus(context: Context) {
        // With no request held there is nothing to hand back, so a repeated call does nothing.
        val focusRequest = request ?: return
        request = null
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocusRequest(focusRequest)
    }
}
