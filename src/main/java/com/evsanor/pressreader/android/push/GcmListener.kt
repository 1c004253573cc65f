/*
 * Handles Firebase push messages and token changes. Each incoming message is first offered to the
 * registered custom services, and only if none of them consumes it is its data map read to start a
 * scheduled sync, build a notification, or both. The notification takes a title, text, optional
 * description, icon, image and action buttons, and is posted under one fixed id. New tokens are
 * saved to user settings and forwarded to every registered service.
 */
package com.evsanor.pressreader.android.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.autodelivery.manager.DQSyncManager
import com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropTransformation
import com.evsanor.pressreader.android.core.utils.PendingIntentUtils
import com.evsanor.pressreader.android.di.ServiceLocator

import timber.log.Timber

class GcmListener : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.tag("GcmListener").d("bundle: ${message.F()}")

        // Registration order decides priority: the first service that returns true ends handling,
        // so later services and the default notification never see that message.
        for (service in customServicesCallbacks) {
            val wasConsumed = service.onMessageReceived(message)
            if (wasConsumed) {
                return
            }
        }

        val data = message.F()
        if (data.isEmpty()) return

        val serviceLocator = ServiceLocator.getInstance()
        // A content-available value of "1" starts a sync and still falls through to the
        // notification code, while a do-get-messages-only value of "1" syncs and stops.
        if (data[KEY_CONTENT_AVAILABLE] == VALUE_CONTENT_AVAILABLE) {
            DQSyncManager.initScheduledSync(this)
        } else if (data[KEY_DO_GET_MESSAGES_ONLY] == VALUE_DO_GET_MESSAGES_ONLY) {
            // Silent push: only sync, no notification
            DQSyncManager.initScheduledSync(this)
            return
        }

        val contentTitle = data[KEY_CONTENT_TITLE]
        val contentText = data[KEY_CONTENT_TEXT]
        val description = data[KEY_DESCRIPTION]
        // Both title and text must be non-empty, or nothing is shown, even when a sync was started
        // above.
        if (contentTitle.isNullOrEmpty() || contentText.isNullOrEmpty()) return
        val command = data[KEY_COMMAND]
        val commandUri = getCommandUri(command, serviceLocator)
        val channelId = getChannelId(data[KEY_CHANNEL_ID])
        val builder = serviceLocator.userNotification.getNotificationBuilder(
            this,
            commandUri,
            null,
            contentTitle,
            contentText,
            channelId
        )

        if (!description.isNullOrEmpty()) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(description))
        }
        // Style order matters: an image that loads replaces the BigTextStyle set just above.
        addCustomIcon(data[KEY_ICON], builder)
        // The summary prefers a non-empty description and otherwise uses contentText; e.g.
        // description "" with text "Hi" gives "Hi".
        addCustomImage(data[KEY_IMAGE], builder, description?.takeIf { it.isNotEmpty() } ?: contentText)
        addActionButtons(data[KEY_ACTIONS], serviceLocator, builder)

        val notificationManager =
            baseContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // With one fixed id, each new push replaces the previous notification instead of stacking
        // beside it.
        notificationManager.notify(NOTIFICATION_ID_START_SCREEN, builder.build())
    }

    override fun onNewToken(token: String) {
        // The token is stored as pushId, then passed to each registered service in registration
        // order.
        val userSettings = ServiceLocator.getInstance().userSettings
        userSettings.pushId = token
        for (service in customServicesCallbacks) {
            service.onNewToken(token)
        }
    }

    private fun getCommandUri(command: String?, serviceLocator: ServiceLocator): Uri? {
        var commandUri: Uri? = null

        if (!command.isNullOrEmpty()) {
            try {
                commandUri = Uri.parse(command)
            } catch (e: Throwable) {
                Timber.tag("GcmListener").e(e)
            }
        }

        if (serviceLocator.appConfiguration.appMode.isSmartEdition && commandUri != null) {
            val uriBuilder = commandUri.buildUpon()
            with(applicationContext) {
                uriBuilder.scheme(resources.getString(R.string.scheme))
                uriBuilder.authority(packageName)
            }
            commandUri = uriBuilder.build()
        }

        return commandUri
    }

    /**
     * Null or unknown ids fall back to DEFAULT; the !! holds because only a value equal to one of
     * the three constants reaches that branch.
     */
    private fun getChannelId(channelId: String?): String {
        return when (channelId) {
            NotificationChannels.DOWNLOADING,
            NotificationChannels.BREAKING_NEWS,
            NotificationChannels.DEFAULT -> channelId!!
            else -> NotificationChannels.DEFAULT
        }
    }

    private fun addCustomIcon(icon: String?, builder: NotificationCompat.Builder) {
        if (icon.isNullOrEmpty()) return
        try {
            // The size is 64 dp in pixels, e.g. 128 at density 2.0; any failure is logged and the
            // notification gets no large icon.
            val size = (64 * baseContext.resources.displayMetrics.density).toInt()
            val bitmap = Glide.t(baseContext)
                .b()
                .L0(icon)
                .U0(size, size)
                .get()
            builder.setLargeIcon(bitmap)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    private fun addCustomImage(
        image: String?,
        builder: NotificationCompat.Builder,
        bigTextContent: String?,
    ) {
        if (image.isNullOrEmpty()) return
        try {
            // The width is 450 dp in pixels and the height is half of it, e.g. 900 by 450 at
            // density 2.0; a failure is logged and leaves any text style in place.
            val width = (450 * baseContext.resources.displayMetrics.density).toInt()
            val glideOptions = RequestOptions()
                .l0(TopCropTransformation())
            val bitmap = Glide.t(baseContext)
                .b()
                .L0(image)
                .apply(glideOptions)
                .U0(width, width / 2)
                .get()
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setSummaryText(bigTextContent)
            )
        } catch (e: Throwable) {
            Timber.e(e)
        }

    }

    private fun addActionButtons(
        actions: String?,
        serviceLocator: ServiceLocator,
        builder: NotificationCompat.Builder,
    ) {
        // Expects a JSON array of objects that hold command and content_title; a value that is not
        // an array adds no buttons.
        if (actions.isNullOrEmpty()) return
        try {
            val json = JsonParser.parseString(actions)
            if (!json.isJsonArray) {
                return
            }
            for (element in json.asJsonArray) {
                val elementObject = element.asJsonObject
                val intent =
                    serviceLocator.navigationController.mainActivity?.apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // A missing command or title throws, which is caught below and stops the
                        // remaining buttons; buttons already added stay.
                        data = Uri.parse(elementObject[KEY_COMMAND].asString)
                        action = Intent.ACTION_VIEW
                    } ?: continue
                val flag = PendingIntent.FLAG_ONE_SHOT or PendingIntentUtils.immutableFlag
                val pendingIntent = PendingIntent.getActivity(
                    baseContext,
                    actions.hashCode(),
                    intent,
                    flag
                )
                builder.addAction(
                    0,
                    elementObject[KEY_CONTENT_TITLE].asString,
                    pendingIntent
                )
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    private object NotificationChannels {
        const val DEFAULT = "com.evsanor.pressreader.android.channel"
        const val BREAKING_NEWS = "com.evsanor.pressreader.android.channel_breaking_news"
        const val DOWNLOADING = "com.evsanor.pressreader.android.channel_download"
    }

    companion object {
        private const val KEY_CONTENT_TITLE = "content_title"
        private const val KEY_CONTENT_TEXT = "content_text"
        private const val KEY_CONTENT_AVAILABLE = "content-available"
        private const val KEY_DO_GET_MESSAGES_ONLY = "do-get-messages-only"
        private const val KEY_CHANNEL_ID = "channel_id"
        private const val KEY_IMAGE = "image"
        private const val KEY_ICON = "icon"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_COMMAND = "command"
        private const val KEY_ACTIONS = "actions"
        private const val VALUE_CONTENT_AVAILABLE = "1"
        private const val VALUE_DO_GET_MESSAGES_ONLY = "1"
        private const val NOTIFICATION_ID_START_SCREEN = 11031982
        /**
         * Shared by all instances of the service; it is filled only through registerService and is
         * not cleared here.
         */
        private val customServicesCallbacks = arrayListOf<CustomPushService>()

        /**
         * Adds the service, then fetches the current token and hands it to this service alone,
         * only when the task succeeded with a non-empty token.
         */
        fun registerService(service: CustomPushService) {
            customServicesCallbacks.add(service)

            FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener {
                    val token =
                        if (it.isSuccessful && it.result.isNullOrEmpty().not()) it.result else null
                    token?.let(service::onNewToken)
                }
        }
    }
}
