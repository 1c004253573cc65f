/*
 * Connects a MediaSessionCompat to the radio players and data providers, turning session callbacks
 * such as play, pause, seek, skip and play-from-media-id into player and provider calls. A play
 * request builds a RadioDataProvider from the media id or extras, picks a TTS or media player to
 * match it, and plays each article the provider reports through its article-changed callback. The
 * players report back through Message codes handled by IncomingHandler, which drives duration,
 * metadata, session events and swaps between player kinds. Every state change is published as
 * session playback state and metadata, and decides whether the service runs in the foreground.
 */
package com.evsanor.pressreader.android.radio.v2.service

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.os.bundleOf

import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.radio.events.DataProviderEvent
import com.evsanor.pressreader.android.radio.events.NothingToPlay
import com.evsanor.pressreader.android.radio.model.RadioArticle
import com.evsanor.pressreader.android.radio.model.RadioPreconditions
import com.evsanor.pressreader.android.radio.net.RadioRepository
import com.evsanor.pressreader.android.radio.player.RadioMediaPlayer
import com.evsanor.pressreader.android.radio.player.RadioPlayer
import com.evsanor.pressreader.android.radio.player.RadioTtsPlayer
import com.evsanor.pressreader.android.radio.provider.HomeFeedRadioDataProvider
import com.evsanor.pressreader.android.radio.provider.IssueRadioDataProvider
import com.evsanor.pressreader.android.radio.provider.RadioDataProvider
import com.evsanor.pressreader.android.radio.provider.SingleArticleRadioDataProvider
import com.evsanor.pressreader.android.radio.service.AudioServiceUtils
import com.evsanor.pressreader.android.reading.nativeflow.adapters.DataProvider
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import com.evsanor.pressreader.android.rx.RxBus

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

/**
 * The four function parameters let the owning service stop itself, build its notification (which
 * may be null) and enter or leave the foreground without this class holding the service.
 */
class MediaSessionConnector(
    private val context: Context,
    private val session: MediaSessionCompat,
    private val radioRepository: RadioRepository,
    private val browseTree: BrowseTree,
    private val analyticsService: AnalyticsService,
    private val stopService: () -> Unit,
    private val postNotification: () -> Notification?,
    private val startForeground: (Notification) -> Unit,
    private val stopForeground: () -> Unit
) : AudioServiceUtils.AudioServiceListener {

    /**
     * Null while no receiver is registered; registerHeadsetReceiver and destroy use that to
     * register and unregister at most once.
     */
    private var headsetConnectionReceiver: BroadcastReceiver? = null
    /**
     * The current player, replaced whenever a new provider is built or the handler switches
     * between TTS and media playback; the old one is released first each time.
     */
    private var player: RadioPlayer? = null
    private val audioServiceUtils = AudioServiceUtils()
    /**
     * The article most recently passed to playArticle, kept so it can be replayed after a player
     * swap and so metadata can be refreshed when the duration becomes known.
     */
    private var article: RadioArticle? = null
    private var radioDataProvider: RadioDataProvider? = null
    /**
     * Duration written into the session metadata; it is 0 from playArticle until the player
     * reports something.
     */
    private var articleDuration: Long = 0
    // The issue date as the radio's arguments and media ids carry it (issue_date).
    private val dateFormatter = SimpleDateFormat("yyyyMMdd", Locale.US)

    /**
     * The callback is set before anything else so session commands reach this instance right after
     * construction.
     */
    init {
        session.setCallback(MediaSessionCallback())
        registerHeadsetReceiver()
    }

    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            super.onCommand(command, extras, cb)
            handleCommand(command, extras, cb)
        }

        override fun onPause() {
            super.onPause()
            playPause()
        }

        override fun onPlay() {
            super.onPlay()
            playResume()
        }

        /**
         * Any existing provider is paused and dropped first because COMMAND_INIT_RADIO_PROVIDER
         * does nothing while a provider is set.
         */
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPlayFromMediaId(mediaId, extras)
            if (radioDataProvider != null) {
                playPause()
                radioDataProvider = null
            }
            // Ids holding a pipe are read as cid|issue_date|article_id; for example "x|y" gives
            // cid x, date y and a null article id, so the issue path gets no starting article. Ids
            // without a pipe go to the navigation controller to build the arguments.
            if ((mediaId ?: "").contains('|')) {
                val cid = mediaId?.split('|')?.first()
                val issueDate = mediaId?.split('|')?.getOrNull(1)
                val articleId = mediaId?.split('|')?.getOrNull(2)
                if (cid != null)
                    analyticsService.PR_Car_Listen(cid)

                handleCommand(
                    "COMMAND_INIT_RADIO_PROVIDER",
                    bundleOf("issue_cid" to cid, "issue_date" to issueDate, "issue_article_id" to articleId)
                )
            } else {
                handleCommand(
                    "COMMAND_INIT_RADIO_PROVIDER",
                    ServiceLocator.getInstance()
                        .navigationController
                        .getRadioArguments(
                            mediaId, browseTree.topStoriesDataProvider
                        )
                )
            }
        }

        /**
         * Moves 15,000 position units ahead; only a RadioMediaPlayer is clamped to its duration,
         * while other players get the raw target.
         */
        override fun onFastForward() {
            super.onFastForward()

            player?.let {
                it.seekTo(
                    if (it.currentPosition + 15_000 > it.duration && it is RadioMediaPlayer) {
                        it.duration
                    } else {
                        it.currentPosition + 15_000
                    }
                )
                updatePlaybackState()
            }
        }

        /**
         * Moves 15,000 units back; only a RadioMediaPlayer is clamped at 0, other players may be
         * asked for a negative position.
         */
        override fun onRewind() {
            super.onRewind()

            player?.let {
                it.seekTo(
                    if (it.currentPosition - 15_000 < 0 && it is RadioMediaPlayer) {
                        0
                    } else {
                        it.currentPosition - 15_000
                    }
                )
                updatePlaybackState()
            }
        }

        override fun onSkipToNext() {
            super.onSkipToNext()

            // Skips are left to the provider, which reports the new article through the
            // onArticleChanged callback set in handleCommand.
            radioDataProvider?.playNextArticle(true)
        }

        override fun onSkipToPrevious() {
            super.onSkipToPrevious()
            radioDataProvider?.playPrevArticle()
        }

        override fun onStop() {
            super.onStop()
            stopService()
        }

        override fun onSetPlaybackSpeed(speed: Float) {
            super.onSetPlaybackSpeed(speed)
            // The session speed is passed to setSpeechRate after conversion to Int, while
            // updatePlaybackState divides speechRate by 100 when reporting speed.
            player?.setSpeechRate(speed.toInt())
            updatePlaybackState()
        }

        override fun onSeekTo(pos: Long) {
            super.onSeekTo(pos)
            player?.seekTo(pos)
            updatePlaybackState()
        }
    }

    /**
     * Replaces a TTS player with a media player when the new provider does not use TTS; the
     * opposite swap happens only through message code 107. A null player is left as it is.
     */
    private fun changePlayerIfRequired() {
        if (radioDataProvider?.isUseTts() == false && isTtsMode() && player != null) {
            player?.release()
            player = RadioMediaPlayer(Handler(IncomingHandler()))
            initPlayer()
        }
    }

    /**
     * Only the three commands below are handled; any other command is ignored.
     */
    private fun handleCommand(command: String?, extras: Bundle?, cb: ResultReceiver? = null) {
        when (command) {
            "COMMAND_TTS_FORCE_ENGLISH" -> {
                initPlayer(true)
            }

            "COMMAND_TTS_INSTALLED" -> {
                // Called once the TTS engine is present, so the player is set up again and the
                // current article, if any, starts over.
                initPlayer()
                article?.apply {
                    playArticle(this)
                }
            }

            "COMMAND_INIT_RADIO_PROVIDER" -> {
                // Ignored while a provider exists, so a new source needs the provider cleared
                // first, as onPlayFromMediaId does.
                if (radioDataProvider == null) {
                    val issueCid = extras?.getString("issue_cid")
                    val articleId = extras?.getString("issue_article_id")
                    // Extras without issue_cid resolve a shared object by key. A DataProvider
                    // becomes a home feed provider and an Article a single-article provider; any
                    // other object leaves the provider null. Null extras fall to the issue branch
                    // with a null cid.
                    if (extras != null && extras.containsKey("issue_cid").not()) {
                        val objectKey =
                            extras.getInt("shared_object_key")
                        val sharedObject = ServiceLocator.getInstance()
                            .navigationController
                            .getSharedObject<Any>(
                                objectKey
                            )

                        if (sharedObject is DataProvider) {
                            val config =
                                SmartFlowConfig.getInstance().value
                            radioDataProvider = HomeFeedRadioDataProvider(
                                articleId, sharedObject,
                                config?.radioAudioUrl
                            )
                        } else if (sharedObject is Article) {
                            radioDataProvider =
                                SingleArticleRadioDataProvider(
                                    sharedObject
                                )
                        }
                    } else {
                        val preconditions =
                            RadioPreconditions(
                                articleId,
                                extras?.getInt("issue_page", 0) ?: 0
                            )
                        val issueLanguage =
                            extras?.getString("issue_article_language", null)
                        // A missing issue_date falls back to the current date, and a value that
                        // fails to parse is logged and falls back the same way.
                        val issueDate = try {
                            val stringExtra = extras?.getString("issue_date")
                            if (stringExtra == null) {
                                Date()
                            } else {
                                dateFormatter.parse(stringExtra)
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            Date()
                        }
                        val service =
                            ServiceLocator.getInstance()
                                .serviceManager.getByNameOrDefault(
                                    extras?.getString("issue_service_name")
                                )

                        // The library item is looked up by cid and date, and the same cid and date
                        // are also handed to the provider directly.
                        radioDataProvider =
                            IssueRadioDataProvider(
                                ServiceLocator.getInstance().myLibraryCatalog.findItem(
                                    issueCid, issueDate
                                ),
                                service, radioRepository,
                                issueLanguage, issueCid,
                                issueDate, preconditions
                            )
                    }

                    // The player kind follows the provider: TTS when isUseTts is true, otherwise
                    // the media player, which is also chosen when no provider was built.
                    player?.release()
                    player = if (radioDataProvider?.isUseTts() == true) {
                        RadioTtsPlayer(Handler(IncomingHandler()))
                    } else {
                        RadioMediaPlayer(Handler(IncomingHandler()))
                    }
                    // Each article change except NothingToPlay first makes sure the player kind
                    // still fits, then plays the article.
                    radioDataProvider?.onArticleChanged { event ->
                        if (event.reason != NothingToPlay) {
                            changePlayerIfRequired()
                            playArticle(event.article)
                        }
                    }
                    // Must run after the provider is set, since initPlayer takes the language from
                    // it.
                    initPlayer()
                    radioDataProvider?.let {
                        RxBus.getDefault().postEvent(DataProviderEvent(it))
                    }

                    // Playback starts only after the provider's data has loaded; a load failure is
                    // only logged.
                    radioDataProvider?.getData({
                        radioDataProvider?.playCurrentArticle()
                    }, {
                        Timber.e(it)
                    })
                }
            }
        }
    }

    /**
     * Passes the provider's language, or an empty string without a provider; forceUseEnglish is
     * set only by COMMAND_TTS_FORCE_ENGLISH.
     */
    private fun initPlayer(forceUseEnglish: Boolean = false) {
        player?.initMediaPlayer(
            context,
            radioDataProvider?.getLanguage().orEmpty(),
            forceUseEnglish
        )
    }

    private fun isTtsMode() = player is RadioTtsPlayer

    // Handles the message codes sent by the players
    inner class IncomingHandler : Handler.Callback {
        /**
         * Each code maps to one action: 103 and 104 ask the session's controllers to check or
         * install TTS support, 105 and 106 refresh the duration, 102 advances to the next article
         * if one exists, 101 reports an error, and 107 moves to TTS playback. Every message counts
         * as handled.
         */
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                103 -> {
                    session.sendSessionEvent(
                        "SESSION_CHECK_TTS_INSTALLED",
                        null
                    )
                }
                104 -> {
                    session.sendSessionEvent(
                        "SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED",
                        null
                    )
                }
                105 -> {
                    onPrepared()
                }
                102 -> {
                    radioDataProvider?.playNextArticleIfExists()
                }
                101 -> {
                    session.sendSessionEvent(
                        "SESSION_PLAYER_UNKNOWN_ERROR",
                        null
                    )
                }
                106 -> {
                    recalculateDuration()
                }
                107 -> {
                    // The switch to TTS needs the current article's article content; without it an
                    // error is sent to the session instead.
                    if (article?.article == null) {
                        session.sendSessionEvent(
                            "SESSION_PLAYER_UNKNOWN_ERROR",
                            null
                        )
                        return true
                    }
                    // Already in TTS mode nothing happens, so code 107 swaps the player at most
                    // once per media player.
                    if (!isTtsMode()) {
                        player?.release()
                        player = RadioTtsPlayer(Handler(IncomingHandler()))
                        initPlayer()
                        article?.apply {
                            playArticle(this)
                        }
                    }
                }
            }
            return true
        }
    }

    /**
     * A duration under 1000 is not trusted, so a RadioMediaPlayer is asked for it asynchronously
     * and the metadata is updated again when it arrives.
     */
    private fun onPrepared() {
        articleDuration = player?.duration ?: 0
        if (articleDuration < 1000) {
            tryGetMediaDuration()
        }
        audioServiceUtils.requestAudioFocus(context, this)
        updatePlaybackState()
        article?.let {
            updateMetadata(it)
        }
    }

    /**
     * Sets the article, resets the player and loads the source, reporting BUFFERING with duration
     * 0 until code 105 arrives and onPrepared updates both.
     */
    private fun playArticle(article: RadioArticle) {
        articleDuration = 0
        this.article = article
        player?.reset()
        player?.setDataSource(context, article)
        updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING)
        updateMetadata(article)
    }

    /**
     * Gives up audio focus and deactivates the session along with the pause, so resuming goes
     * through playResume to get both back.
     */
    private fun playPause() {
        audioServiceUtils.abandonAudioFocus(context)
        player?.pause()
        session.isActive = false
        updatePlaybackState()
    }

    private fun playResume() {
        audioServiceUtils.requestAudioFocus(context, this)
        session.isActive = true
        player?.start()
        updatePlaybackState()
    }

    private fun recalculateDuration() {
        articleDuration = player?.duration ?: 0
        article?.let {
            updateMetadata(it)
        }
    }

    /**
     * Pauses when audio output becomes noisy, such as when headphones are unplugged; the null
     * check keeps the receiver from being registered twice.
     */
    private fun registerHeadsetReceiver() {
        if (headsetConnectionReceiver == null) {
            headsetConnectionReceiver = HeadsetConnectionReceiver {
                playPause()
            }
            val filter = IntentFilter()
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            context.registerReceiver(headsetConnectionReceiver, filter)
        }
    }

    /**
     * Does nothing unless the player is a RadioMediaPlayer.
     */
    private fun tryGetMediaDuration() {
        (player as? RadioMediaPlayer)?.tryGetMediaDuration {
            articleDuration = it
            article?.let { article ->
                updateMetadata(article)
            }
        }
    }

    private fun updateMetadata(article: RadioArticle) {
        // Formatted with the same yyyyMMdd pattern as the media ids, so the key below matches the
        // browse tree's cid|date ids; with no article date the key ends in the pipe.
        val date = article.articleDate?.let { dateFormatter.format(it) } ?: ""
        session.setMetadata(MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, article.id)
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, article.audioUrl)
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, article.title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, article.issueTitle)
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, article.displaySection)

            val key = "${article.issueCid}|$date"
            // The album art bitmap is taken from the browse tree entry for the issue; if there is
            // no entry a null bitmap is put.
            val savedArticleMedia = browseTree.getMediaMetadataByMediaId(key)
            putBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                savedArticleMedia?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART)
            )
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, article.imageUrl)
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, articleDuration)
        }.build())
    }

    /**
     * The default state is computed at call time from isPlaying, so callers only pass a state for
     * BUFFERING.
     */
    private fun updatePlaybackState(
        state: Int = if (player?.isPlaying == true) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }
    ) {
        // With no player nothing is published and the foreground status stays as it was.
        if (player != null) {
            val playbackStateBuilder = PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY
                            or PlaybackStateCompat.ACTION_PAUSE
                            or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                            or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                            or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                )
                .setState(
                    state,
                    player?.currentPosition ?: 0,
                    (player?.speechRate ?: 100) / 100f,
                    SystemClock.elapsedRealtime()
                )

            session.setPlaybackState(playbackStateBuilder.build())
            // While playing, the notification is rebuilt and the service stays in the foreground.
            // A paused state reposts the notification before leaving the foreground; BUFFERING
            // leaves the foreground without posting.
            if (player?.isPlaying == true) {
                postNotification()?.apply {
                    startForeground(this)
                }
            } else {
                if (state == PlaybackStateCompat.STATE_PAUSED) {
                    postNotification()
                }
                stopForeground()
            }
        }
    }

    /**
     * Releases the player, unregisters the headset receiver and abandons audio focus; the provider
     * and session callback are left untouched.
     */
    fun destroy() {
        player?.release()
        headsetConnectionReceiver?.let {
            context.unregisterReceiver(it)
        }
        headsetConnectionReceiver = null
        audioServiceUtils.abandonAudioFocus(context)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Only the two loss codes pause; every other change, including a duck request, resumes
        // playback.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            session.isActive = false
            playPause()
        } else {
            session.isActive = true
            playResume()
        }
        postNotification()
    }
}
