package com.evsanor.pressreader.android.radio.v2.service

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.evsanor.pressreader.android.core.analytics.AnalyticsService
import com.evsanor.pressreader.android.radio.net.RadioRepository
import com.evsanor.pressreader.android.radio.v2.di.RadioComponent
import javax.inject.Inject

/**
 * The radio's media browser service: it holds the media session the radio screen and Android Auto
 * connect to, and answers browsing from the browse tree ("/" is the root).
 */
class RadioService : MediaBrowserServiceCompat() {

    @Inject
    lateinit var radioRepository: RadioRepository

    @Inject
    lateinit var browseTree: BrowseTree

    @Inject
    lateinit var analyticsService: AnalyticsService

    private lateinit var session: MediaSessionCompat

    override fun onCreate() {
        super.onCreate()
        RadioComponent.component.inject(this)
        session = MediaSessionCompat(this, "RadioService").apply { isActive = true }
        sessionToken = session.sessionToken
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
        if (!ready) {
            result.detach()
        }
    }

    private fun children(parentId: String): MutableList<MediaBrowserCompat.MediaItem> =
        browseTree[parentId]?.map { metadata ->
            val flags = if (browseTree[metadata.description.mediaId ?: ""] != null) {
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
            } else {
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
            }
            MediaBrowserCompat.MediaItem(metadata.description ?: MediaDescriptionCompat.Builder().build(), flags)
        }?.toMutableList() ?: mutableListOf()

    override fun onDestroy() {
        session.isActive = false
        session.release()
        super.onDestroy()
    }
}
