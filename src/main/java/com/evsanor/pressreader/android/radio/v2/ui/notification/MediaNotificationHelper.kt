/*
 * Builds a media-style notification from a media session's current metadata and playback state, or
 * returns null if either is missing. It has three actions in order: previous, a play/pause toggle
 * and next. Each action, and the cancel button, fires a media button pending intent with the
 * matching PlaybackStateCompat action.
 */
package com.evsanor.pressreader.android.radio.v2.ui.notification

import android.app.Notification
import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import com.evsanor.pressreader.android.radio.R

object MediaNotificationHelper {
    /**
     * Runs against the session's controller, so bare names such as metadata, playbackState and
     * sessionActivity read the controller's properties.
     */
    fun createNotification(context: Context, session: MediaSessionCompat): Notification? = session.controller.run {
        val metadata = metadata
        val playButton = playbackState?.let {
            // Only STATE_PLAYING gets the pause action. Every other state, such as paused, stopped
            // or buffering, gets play.
            val state = if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                NotificationCompat.Action(
                    R.drawable.ic_pause_black_24dp,
                    context.getString(R.string.label_pause),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)
                )
            } else {
                NotificationCompat.Action(
                    R.drawable.ic_play_arrow_black_24dp,
                    context.getString(R.string.label_play),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
                )
            }
            state
        }

        // A notification is built only when there is both something to describe and a state to
        // pick the toggle from.
        if (metadata == null || playButton == null) return null

        val description = metadata.description
        val builder = NotificationCompat.Builder(context, "com.evsanor.pressreader.android.channel_radio").apply {
            // Compact view indexes 0, 1 and 2 refer to actions in the order they are added below:
            // previous, toggle, next. Reordering the addAction calls changes which buttons show
            // there.
            setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0, 1, 2)
                .setMediaSession(session.sessionToken)
                .setShowCancelButton(true)
                .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)))

            addAction(NotificationCompat.Action(
                R.drawable.ic_skip_previous_black_24dp,
                context.getString(R.string.radio_prev_article),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)))

            // Added second so it sits at index 1, the middle of the compact view.
            addAction(playButton)

            addAction(NotificationCompat.Action(
                R.drawable.ic_skip_next_black_24dp,
                context.getString(R.string.radio_next_article),
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
            )
            setSmallIcon(R.drawable.logo_statusbar)
            setColor(context.resources.getColor(R.color.pressreader_main_green))
            setShowWhen(false)
            // Tapping the notification body fires the controller's session activity.
            setContentIntent(sessionActivity)
            setContentTitle(description.title)
            setContentText(description.subtitle)
            // Public visibility lets the title and subtitle show on the lock screen.
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Sets a large icon only when the description carries a bitmap.
            description.iconBitmap?.let {
                setLargeIcon(it)
            }
        }

        builder.build()
    }
}
