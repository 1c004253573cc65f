/*
 * Opens a MediaBrowserCompat connection to the given service as soon as it is built and, once
 * connected, makes a MediaControllerCompat whose callback turns session reports into LiveData
 * values: connection, playback state, duration from metadata, whole-second progress and two TTS
 * install requests. While the state is playing, a main-thread ticker posts an estimated progress
 * each second between the session's own updates. Callers send commands and manage subscriptions
 * through it, and call clear to stop the ticker, drop the callback and disconnect.
 */
package com.evsanor.pressreader.android.radio.v2.service

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * Connects a screen to the radio service through a media browser and hands on what the service's
 * session reports: connection, playback state, duration (ms) and progress (seconds), and the
 * player's requests to install a TTS engine or voice.
 */
class RadioServiceConnection(context: Context, serviceComponent: ComponentName) {

    /**
     * Posted false at once, so observers see a disconnected state until onConnected posts true.
     */
    val isConnected = MutableLiveData<Boolean>().apply { postValue(false) }
    val playbackState = MutableLiveData<PlaybackStateCompat>()
    val playbackDuration = MutableLiveData<Int>()
    val playbackProgress = MutableLiveData<Int>()
    val installTts = MutableLiveData<Boolean>()
    val installTtsLanguage = MutableLiveData<Boolean>()

    var mediaController: MediaControllerCompat? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val progressTicker = object : Runnable {
        override fun run() {
            val state = playbackState.value ?: return
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                // Extrapolates from the session's last report: at position 30000 ms, 2000 ms since
                // that report and speed 1.5, the estimate is 30000 + 3000 = 33000 ms, posted as 33
                // seconds.
                val elapsed = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                val position = state.position + (elapsed * state.playbackSpeed).toLong()
                playbackProgress.postValue((position / 1000).toInt())
                // Re-posts only while playing; any other state ends the ticking until a new
                // playing state starts it again.
                handler.postDelayed(this, 1000)
            }
        }
    }

    private val controllerCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state ?: return
            playbackState.postValue(state)
            // Removing the pending tick first keeps at most one ticker queued per state change.
            handler.removeCallbacks(progressTicker)
            playbackProgress.postValue((state.position / 1000).toInt())
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                handler.postDelayed(progressTicker, 1000)
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            metadata ?: return
            // A missing duration key reads as 0 in MediaMetadataCompat.
            playbackDuration.postValue(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toInt())
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            // Other event names are ignored; each match posts true again, so observers hear every
            // request.
            when (event) {
                "SESSION_CHECK_TTS_INSTALLED" -> installTts.postValue(true)
                "SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED" -> installTtsLanguage.postValue(true)
            }
        }

        override fun onSessionDestroyed() {
            // A destroyed session is reported like a suspended connection: isConnected becomes
            // false.
            connectionCallback.onConnectionSuspended()
        }
    }

    private val connectionCallback: MediaBrowserCompat.ConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // The session token is only available once connected.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(controllerCallback)
            }
            isConnected.postValue(true)
        }

        override fun onConnectionSuspended() {
            isConnected.postValue(false)
        }

        override fun onConnectionFailed() {
            isConnected.postValue(false)
        }
    }

    /**
     * Declared after both callbacks because its constructor takes connectionCallback and connect()
     * runs at once; the result comes back later through that callback.
     */
    private val mediaBrowser: MediaBrowserCompat = MediaBrowserCompat(context, serviceComponent, connectionCallback, null).apply { connect() }

    fun sendCommand(command: String, parameters: Bundle?) {
        // Commands sent while the browser is not connected are dropped.
        if (mediaBrowser.isConnected) {
            mediaController?.sendCommand(command, parameters, null)
        }
    }

    fun subscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.subscribe(parentId, callback)
    }

    fun unsubscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.unsubscribe(parentId, callback)
    }

    /**
     * Drops the controller and the browser's connection; the service keeps playing if it was.
     */
    fun clear() {
        // The ticker and session callbacks stop before disconnecting, so no late state restarts
        // ticking.
        handler.removeCallbacks(progressTicker)
        mediaController?.unregisterCallback(controllerCallback)
        if (mediaBrowser.isConnected) {
            mediaBrowser.disconnect()
        }
        isConnected.postValue(false)
    }
}
