package com.evsanor.pressreader.android.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.deeplinking.DeepLinkItem;
import com.evsanor.pressreader.android.di.ServiceLocator;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the SDK shows the user outside its screens: the notification channels, notifications that open
 * the SDK's main activity (on a deep-link uri or a DeepLinkItem), and simple alert and progress dialogs.
 */
@Singleton
public class UserNotification {

    public static final String CHANNEL_DEFAULT = "com.evsanor.pressreader.android.channel";
    public static final String CHANNEL_BREAKING_NEWS = "com.evsanor.pressreader.android.channel_breaking_news";
    public static final String CHANNEL_DOWNLOAD = "com.evsanor.pressreader.android.channel_download";

    @Inject
    public UserNotification() {
    }

    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_DEFAULT,
                context.getString(R.string.notification_channel_default), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_BREAKING_NEWS,
                context.getString(R.string.notification_channel_breaking_news), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_DOWNLOAD,
                context.getString(R.string.notification_channel_downloading), NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * A notification that opens the SDK's main activity: with the uri as an ACTION_VIEW intent, else
     * with the deep-link item as its "openDeeplink" extra.
     */
    public NotificationCompat.Builder getNotificationBuilder(Context context, @Nullable Uri uri,
                                                             @Nullable DeepLinkItem deepLinkItem,
                                                             String title, String content, String channelId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);

        Intent intent = ServiceLocator.getInstance().getNavigationController().getMainActivity();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            if (uri != null) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
            } else if (deepLinkItem != null) {
                intent.setAction("OPEN LIBRARY");
                intent.putExtra("openDeeplink", deepLinkItem);
            }
            int requestCode = (title + content).hashCode();
            builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder;
    }

    /** Shows a notification of the default channel under that id, replacing one shown before. */
    public void createNotification(Context context, String title, String content, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, getNotificationBuilder(context, null, null, title, content, CHANNEL_DEFAULT).build());
        }
    }

    public void removeNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    public AlertDialog createAlertDialog(Context context, String title, String message) {
        return createAlertDialog(context, 0, title, message);
    }

    /** A dialog with the title, the message and an OK button that closes it. */
    public AlertDialog createAlertDialog(Context context, int themeResId, String title, String message) {
        return new AlertDialog.Builder(context, themeResId)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /** An indeterminate progress dialog with the text; cancelling it calls onCancel. Not shown yet. */
    public ProgressDialog showProgressDialog(Context context, CharSequence text,
                                             @Nullable DialogInterface.OnCancelListener onCancel) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(text);
        dialog.setCancelable(onCancel != null);
        dialog.setOnCancelListener(onCancel);
        return dialog;
    }

    /** A progress dialog with the title and message, shown at once; cancelling it calls onCancel. */
    public ProgressDialog showProgressDialog(Context context, CharSequence title, CharSequence message,
                                             boolean indeterminate, boolean cancelable,
                                             @Nullable DialogInterface.OnCancelListener onCancel) {
        return ProgressDialog.show(context, title, message, indeterminate, cancelable, onCancel);
    }
}
