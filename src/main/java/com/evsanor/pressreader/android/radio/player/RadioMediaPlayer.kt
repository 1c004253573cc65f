/*
 * Plays an article's audio URL through one Android MediaPlayer and reports its events to the
 * supplied Handler as bare message codes. The call order is: initMediaPlayer creates and wires the
 * player once, setDataSource resets it and prepares asynchronously, and onPrepared starts playback
 * with the user's stored rate. When access to the article isn't granted and its audio runs past
 * DEMO_TIME_AMOUNT, a CountDownTimer polls the position and stops at that mark, and getDuration
 * reports the cap instead of the real length. After release, the player is null and
 * initMediaPlayer must run again.
 */
package com.evsanor.pressreader.android.radio.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.text.TextUtils

import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.v2.util.tryGetMediaDuration

import io.reactivex.disposables.Disposable

import timber.log.Timber

class RadioMediaPlayer(
    private val handler: Handler
) : RadioPlayer, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnBufferingUpdateListener {

    /**
     * Null before initMediaPlayer and after release; every use goes through ?. so calls in those
     * states do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Percent of normal speed, turned into a float factor: 100 gives 1.0f and 150 gives 1.5f.
     */
    private var playbackRate: Int = 100
    private var article: RadioArticle? = null
    /**
     * Kept so a new duration lookup or release can dispose the one still pending.
     */
    private var subscriptionDuration: Disposable? = null

    // Stops playback once the demo time amount has been played
    private val timer = object : CountDownTimer(DEMO_TIME_AMOUNT + 1_000L, 500L) {
        override fun onFinish() {}

        // Ticks every 500 ms over DEMO_TIME_AMOUNT plus one second, so polling continues past the
        // mark; the stop happens up to about half a second after 15 s, and onFinish does nothing.
        override fun onTick(millisUntilFinished: Long) {
            if (getCurrentPosition() >= DEMO_TIME_AMOUNT) {
                cancel()
                mediaPlayer?.stop()
                // Called directly so the demo cut is reported through the same 102 message as a
                // natural end.
                mediaPlayer?.let { onCompletion(it) }
            }
        }
    }

    override fun getSpeechRate(): Int {
        return playbackRate
    }

    override fun setSpeechRate(value: Int) {
        playbackRate = value
        mediaPlayer?.let {
            try {
                // Setting a non-zero speed starts the player, so while it isn't playing the rate
                // is only kept and start() applies it.
                if (!it.isPlaying) return@let
                it.playbackParams = PlaybackParams().setSpeed(value.toFloat() / 100f)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
    }

    override fun onCompletion(mp: MediaPlayer) {
        // For MEDIA_ERROR_UNKNOWN the error listener returns false, and MediaPlayer then calls
        // onCompletion; while a 107 message is still queued, the 102 message is skipped.
        if (!handler.hasMessages(107))
            handler.sendMessage(Message.obtain(null, 102))
    }

    override fun onPrepared(mp: MediaPlayer) {
        start()

        // The stored user rate replaces playbackRate, overriding the rate that start() just
        // applied.
        setSpeechRate(
            ServiceLocator.getInstance().userSettings.getPlaybackRate()
        )
        handler.sendMessage(Message.obtain(null, 105))
    }

    override fun getCurrentPosition(): Long {
        return try {
            // The MediaPlayer getters throw in some states, so any Throwable is logged and 0 is
            // returned.
            mediaPlayer?.currentPosition?.toLong() ?: 0L
        } catch (e: Throwable) {
            Timber.e(e)
            0L
        }
    }

    override fun getDuration(): Long {
        // Locked articles report the 15 s cap so the total shown matches where playback will stop.
        if (isTimerNeeded())
            return DEMO_TIME_AMOUNT

        return try {
            mediaPlayer?.duration?.toLong() ?: 0L
        } catch (e: Throwable) {
            Timber.e(e)
            0L
        }
    }

    override fun initMediaPlayer(context: Context, language: String, forceUseEnglish: Boolean) {
        // Repeat calls keep the existing player and its listeners.
        if (mediaPlayer != null)
            return
        mediaPlayer = MediaPlayer()

        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer?.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)

        // Both MEDIA_ERROR_UNKNOWN branches reset the player, so setDataSource is needed before it
        // can play again. An extra of -1 sends 101 and any other extra sends 107. Other error
        // codes return true, so no message is sent and no completion follows.
        mediaPlayer?.setOnErrorListener { mp, what, extra ->
            if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1) {
                mp.reset()
                handler.sendMessage(Message.obtain(null, 101))
                return@setOnErrorListener false
            } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                mp.reset()
                handler.sendMessage(Message.obtain(null, 107))
                return@setOnErrorListener false
            }
            return@setOnErrorListener true
        }

        mediaPlayer?.setOnCompletionListener(this)
        mediaPlayer?.setOnPreparedListener(this)
        mediaPlayer?.setOnBufferingUpdateListener(this)
    }

    override fun isPlaying(): Boolean {
        return try {
            mediaPlayer?.isPlaying ?: false
        } catch (e: Throwable) {
            Timber.e(e)
            false
        }
    }

    override fun pause() {
        timer.cancel()
        try {
            mediaPlayer?.pause()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    override fun release() {
        timer.cancel()
        subscriptionDuration?.dispose()
        subscriptionDuration = null
        try {
            mediaPlayer?.release()
        } catch (e: Throwable) {
            Timber.e(e)
        }
        mediaPlayer = null
    }

    override fun reset() {
        try {
            mediaPlayer?.reset()
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    override fun seekTo(position: Long) {
        if (mediaPlayer?.duration ?: 0 <= 0) return

        // Restarting the timer starts its polling fresh; a seek past 15 s on a locked article
        // stops at the next tick.
        if (isTimerNeeded()) {
            timer.cancel()
            timer.start()
        }
        try {
            mediaPlayer?.seekTo(position.toInt())
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    @Throws(Exception::class)
    override fun setDataSource(baseContext: Context, article: RadioArticle) {
        // Stored before preparing so isTimerNeeded and tryGetMediaDuration see the new article;
        // reset returns the player to idle, which setDataSource requires.
        this.article = article
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(
            baseContext,
            Uri.parse(article.audioUrl)
        )
        mediaPlayer?.prepareAsync()
    }

    override fun start() {
        // Each call restarts the countdown from its full length, including a resume after pause.
        if (isTimerNeeded()) {
            timer.start()
        }
        try {
            mediaPlayer?.start()
            // Reapplied now because setSpeechRate only keeps the value while the player isn't
            // playing.
            setSpeechRate(playbackRate)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    /**
     * Probes the URL's length apart from the player, for example before preparation finishes.
     * Locked articles are capped: 40 000 ms is reported as 15 000, while 10 000 is passed through
     * unchanged. An empty URL triggers no callback.
     */
    fun tryGetMediaDuration(durationObtained: (duration: Long) -> Unit) {
        if (!TextUtils.isEmpty(article?.audioUrl)) {
            subscriptionDuration?.dispose()
            subscriptionDuration = tryGetMediaDuration(article?.audioUrl ?: "") { duration ->
                if (article?.article?.accessGranted() == false
                    && duration > DEMO_TIME_AMOUNT
                ) {
                    durationObtained(DEMO_TIME_AMOUNT)
                } else {
                    durationObtained(duration)
                }
            }
        }
    }

    // Playback is limited to the demo time amount when access to the article isn't granted
    private fun isTimerNeeded() =
        article?.article?.accessGranted() == false
                && (mediaPlayer?.duration ?: 0) > DEMO_TIME_AMOUNT

    companion object {
        /**
         * Demo length in milliseconds: 15 seconds.
         */
        const val DEMO_TIME_AMOUNT = 15_000L
    }

}
