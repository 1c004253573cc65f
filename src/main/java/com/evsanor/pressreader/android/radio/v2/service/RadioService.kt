/*
 * Runs the radio as a media browser service. onCreate injects dependencies through
 * RadioComponent.component, creates a low-importance notification channel on Android O and later,
 * and makes an active media session whose token it publishes. It then hands playback to
 * MediaSessionConnector, along with callbacks for stopping, posting the notification and entering
 * or leaving the foreground. Browsing starts at the root "/", and onLoadChildren answers from the
 * browse tree, deferring the result while the tree is not ready. isForeground keeps the foreground
 * calls from repeating.
 */
package com.evsanor.pressreader.android.radio.v2.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.radio.R
import com.evsanor.pressreader.android.radio.net.RadioRepository
import com.evsanor.pressreader.android.radio.v2.di.RadioComponent
import com.evsanor.pressreader.android.radio.v2.ui.notification.MediaNotificationHelper
import javax.inject.Inject

/**
 * The radio's media browser service: it holds the media session that the radio screen, the media
 * notification and Android Auto control, plays through MediaSessionConnector (the data provider
 * and the player), and answers browsing from the browse tree ("/" is the root). While it plays it
 * runs in the foreground with the media notification, so listening goes on without the screen.
 */
class RadioService : MediaBrowserServiceCompat() {

    /**
     * These three are set by inject in onCreate; reading any of them before that throws.
     */
    @Inject
    lateinit var radioRepository: RadioRepository

    @Inject
    lateinit var browseTree: BrowseTree

    @Inject
    lateinit var analyticsService: AnalyticsService

    private lateinit var session: MediaSessionCompat
    private lateinit var connector: MediaSessionConnector
    private var isForeground = false

    override fun onCreate() {
        super.onCreate()
        // Must run before the connector is built, because the connector takes the injected fields,
        // and RadioComponent.component must already be assigned.
        RadioComponent.component.inject(this)
        // Notification channels exist only from Android O; low importance keeps the notification
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_RADIO, getString(R.string.notification_channel_radio), NotificationManager.IMPORTANCE_LOW)
            )
        }
        session = MediaSessionCompat(this, "RadioService").apply {
            // Tapping the session opens the app's launch activity; if there is no launch intent,
            // none is set. An explicit mutability flag is required from Android 12 on.
            packageManager.getLaunchIntentForPackage(packageName)?.let { launch ->
                setSessionActivity(PendingIntent.getActivity(this@RadioService, 0, launch, PendingIntent.FLAG_IMMUTABLE))
            }
            isActive = true
        }
        // Publishing the token lets browser clients connect to this session.
        sessionToken = session.sessionToken
        connector = MediaSessionConnector(
            this,
            session,
            radioRepository,
            browseTree,
            analyticsService,
            stopService = ::stop,
            postNotification = ::postNotification,
            startForeground = ::toForeground,
            stopForeground = ::toBackground
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification's buttons come back as media button intents.
        MediaButtonReceiver.handleIntent(session, intent)
        // The system does not restart the service if it is killed.
        return START_NOT_STICKY
    }

    /**
     * Returns null and posts nothing when the helper builds no notification.
     */
    private fun postNotification(): Notification? =
        MediaNotificationHelper.createNotification(this, session)?.also {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, it)
        }

    private fun toForeground(notification: Notification) {
        if (!isForeground) {
            // Started as well as bound, so playback outlives the screen that connected.
            ContextCompat.startForegroundService(this, Intent(this, RadioService::class.java))
            // Must follow startForegroundService within the system's time limit, or the app is
            // stopped with an error.
            startForeground(NOTIFICATION_ID, notification)
            isForeground = true
        }
    }

    private fun toBackground() {
        if (isForeground) {
            // DETACH leaves the notification showing after the foreground ends; stop cancels it
            // separately.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
            isForeground = false
        }
    }

    private fun stop() {
        toBackground()
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
        // The foreground is left first so the notification can be cancelled, then the session is
        // deactivated and the service stops itself.
        session.isActive = false
        stopSelf()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot("/", null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        val ready = browseTree.whenReady(parentId) { initialized ->
            if (initialized) {
                result.sendResult(children(parentId))
            } else {
                result.sendResult(null)
            }
        }
        // When the tree cannot answer yet, detach lets the whenReady callback send the result
        // later; the callback sends null when the tree fails to initialise.
        if (!ready) {
            result.detach()
        }
    }

    /**
     * An unknown parent gives an empty list, not null. A child that has its own entry in the tree
     * is browsable; any other child is playable. A child with no media id is looked up under the
     * empty key.
     */
    private fun children(parentId: String): MutableList<MediaBrowserCompat.MediaItem> =
        browseTree[parentId]?.map { metadata ->
            val flags = if (browseTree[metadata.description.mediaId ?: ""] != null) {
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
            } else {
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            }
            // An empty description stands in when the metadata has none.
            MediaBrowserCompat.MediaItem(metadata.description ?: MediaDescriptionCompat.Builder().build(), flags)
        }?.toMutableList() ?: mutableListOf()

    override fun onDestroy() {
        // The connector is destroyed first, then the session is deactivated and released, and
        // super runs last.
        connector.destroy()
        session.isActive = false
        session.release()
        super.onDestroy()
    }

    companion object {
        /** The channel MediaNotificationHelper posts to. */
        const val CHANNEL_RADIO = "com.evsanor.pressreader.android.channel_radio"
        private const val NOTIFICATION_ID = 7100
    }
}
