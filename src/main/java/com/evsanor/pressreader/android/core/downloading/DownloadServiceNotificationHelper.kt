/*
 * Builds and posts Android notifications for My Library issues. There are three kinds: a plain
 * auto-download notice, a rich notice with a thumbnail and a preview picture, and one ongoing
 * progress notification covering all active downloads. Issue notices use the hash of the issue id
 * as their notification id, so a later notice for the same issue replaces an earlier one. The
 * progress builder is cached in downloadNotification and reused across synchronized calls to
 * updateDownloadNotification. The cache is dropped and notification 101 is cancelled once nothing
 * is left to download.
 */
package com.evsanor.pressreader.android.core.downloading

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.graphics.glide.transformation.TopCropTransformation
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.core.utils.PendingIntentUtils
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem
import com.evsanor.pressreader.android.di.ServiceLocator

import java.util.Locale

import timber.log.Timber

class DownloadServiceNotificationHelper {

    /**
     * Cached builder shared between progress updates; null means no progress notification is
     * showing, so the next update creates a fresh one.
     */
    @Volatile
    private var downloadNotification: NotificationCompat.Builder? = null

    // 1 = issue notifications, 2 = download progress, anything else = default group
    private fun getNotificationsGroup(type: Int): String {
        val appName = ServiceLocator.getInstance().appConfiguration.appName
        // Maps a type code to a group key under the app name, e.g. type 2 gives
        // "<appName>.downloading", so notices of the same kind are grouped together.
        return when (type) {
            1 -> "${appName}.issue"
            2 -> "${appName}.downloading"
            else -> "${appName}.default"
        }
    }

    fun showAutoPauseNotification(context: Context, item: MyLibraryItem) {
        // Returns early without posting when the fifth component of appMode is true.
        if (ServiceLocator.getInstance().appConfiguration.appMode.component5())
            return
        val userNotification = ServiceLocator.getInstance().userNotification
        val appContext = ServiceLocator.getInstance().context
        val deepLinkItem = DeepLinkItem.MyLibrary(item.cid)
        val title = context.getString(R.string.auto_download_issue_available, item.title)
        val content = item.getIssueDateString(context.getString(R.string.date_format_1), Locale.getDefault())
        val notificationBuilder = userNotification.getNotificationBuilder(appContext, null, deepLinkItem, title, content, "com.evsanor.pressreader.android.channel_download")
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setGroup(getNotificationsGroup(1))
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This id is also used by showRichNotification, so a rich notice for the same issue
        // replaces this one rather than stacking.
        mNotifyMgr.notify(item.issueId.hashCode(), notificationBuilder.build())
    }

    fun showRichNotification(context: Context, item: MyLibraryItem) {
        // The flag is cleared after posting below, so each item gets at most one rich notice
        // unless the flag is set again.
        if (!item.isShowRichNotification)
            return

        val userNotification = ServiceLocator.getInstance().userNotification
        val appContext = ServiceLocator.getInstance().context
        val deepLinkItem = DeepLinkItem.MyLibrary(item.cid)
        val title = item.title
        val content = item.getIssueDateString(context.getString(R.string.date_format_1), Locale.getDefault())
        val notificationBuilder: NotificationCompat.Builder = userNotification.getNotificationBuilder(appContext, null, deepLinkItem, title, content, "com.evsanor.pressreader.android.channel_download")

        // Thumbnail
        try {
            val thumbnailWidth: Int = GlobalConfiguration.getDimensionSize(64)
            // Glide's submit().get() blocks until the bitmap is loaded and throws if called on the
            // main thread; any failure jumps to the catch below.
            val thumbnailBitmap = Glide.with(context)
                    .asBitmap()
                    .load(item.thumbnailFile)
                    .submit(thumbnailWidth, thumbnailWidth)
                    .get()

            notificationBuilder.setLargeIcon(thumbnailBitmap)

            // Preview
            val previewWidth: Int = GlobalConfiguration.getDimensionSize(450)
            // Prefers the URL sized for the preview width and falls back to thumbnailFile when
            // that URL is null or empty; the submit below asks for a 2:1 box, e.g. 900 wide by 450
            // high.
            val bigPictureUrl = item.getThumbnailUrls(previewWidth).takeIf { !TextUtils.isEmpty(it) } ?: item.thumbnailFile
            val previewBitmap = Glide.with(context)
                .asBitmap()
                .load(bigPictureUrl)
                .apply(RequestOptions().transform(TopCropTransformation()))
                .submit(previewWidth, previewWidth / 2)
                .get()

            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(previewBitmap))
        } catch (e: Throwable) {
            // Failures are only logged and the notification is still posted; if the thumbnail
            // loaded but the preview failed, the large icon stays and only the big picture is
            // missing.
            Timber.e(e)
        }

        // Open Action
        val openIntent = ServiceLocator.getInstance().navigationController.getNewspaperView(item).apply {
            // Assignment replaces any flags the navigation intent already had, leaving only
            // CLEAR_TOP.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            action = Intent.ACTION_VIEW
        }
        // Using the issue id hash as the request code keeps pending intents for different issues
        // distinct; FLAG_ONE_SHOT lets this one fire only once, and the same intent serves both
        // the action button and a tap on the body.
        val contentIntent = PendingIntent.getActivity(context, item.issueId.hashCode(), openIntent,
                PendingIntentUtils.immutableFlag or PendingIntent.FLAG_ONE_SHOT)

        notificationBuilder.addAction(0, context.getString(R.string.menu_issue_open).uppercase(Locale.getDefault()), contentIntent)
        notificationBuilder.setContentIntent(contentIntent)

        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setGroup(getNotificationsGroup(1))
        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotifyMgr.notify(item.issueId.hashCode(), notificationBuilder.build())
        // Cleared after notify so a repeat call for the same item returns at the guard above.
        item.isShowRichNotification = false
    }

    /**
     * Synchronized because the cached builder is read, filled and reset here, and concurrent
     * callers would otherwise race on it.
     */
    @Synchronized
    fun updateDownloadNotification(context: Context) {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            if (downloadNotification == null) {
                val appConfiguration = ServiceLocator.getInstance().appConfiguration
                val intent = ServiceLocator.getInstance().navigationController.getMainActivity()?.apply {
                    putExtra("openDeeplink", DeepLinkItem.MyLibrary())
                    action = "OPEN LIBRARY"
                }
                // Request code 101 matches the notification id used for posting and cancelling
                // below.
                val contentIntent = PendingIntent.getActivity(context, 101, intent, PendingIntentUtils.immutableFlag)

                downloadNotification = NotificationCompat.Builder(context, "com.evsanor.pressreader.android.channel_download")
                        .setContentTitle(context.getString(R.string.pr_downloading_notification_text))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentIntent(if (appConfiguration.appMode.isSdkMode) null else contentIntent)
                        .setOngoing(true)
                        .setOnlyAlertOnce(true)
                        .setGroup(getNotificationsGroup(2))
            }
            // Each counted item adds its percent to progress and 100 to the total; e.g. items at
            // 40 and 70 give 110 of 200, a bar at 55%, text "A, B" and number 2.
            var totalToDownload = 0
            var progress = 0
            var progressCount = 0
            val downloadingNames = StringBuilder()
            for (item in ServiceLocator.getInstance().myLibraryCatalog.items) {
                // Counts only items that are downloading, not advice and not yet ready.
                if (item.isDownloading && !item.isAdvice && !item.isReady) {
                    if (progressCount > 0)
                        downloadingNames.append(", ")
                    progress += item.progress
                    totalToDownload += 100
                    ++progressCount
                    downloadingNames.append(item.title)
                }
            }
            // When every counted item reports 100, progress equals the total and the notification
            // is removed even though the items are still flagged as downloading.
            if (totalToDownload > 0 && progress < totalToDownload && progressCount > 0) {
                downloadNotification?.apply {
                    setProgress(totalToDownload, progress, false)
                    setContentText(downloadingNames.toString())
                    setNumber(progressCount)
                }
                notificationManager?.notify(101, downloadNotification?.build())
            } else {
                // Dropping the builder makes the next download start from a newly built
                // notification.
                downloadNotification = null
                notificationManager?.cancel(101)
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }
}
