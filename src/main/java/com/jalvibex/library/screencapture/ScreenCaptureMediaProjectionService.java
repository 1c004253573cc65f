/*
 * Foreground service that drives screen capture through the ProjectionHandler registered with
 * ScreenCaptureRequestPermissionsActivity, looked up again on each command. Callers build intents
 * carrying the start or pause extra; onStartCommand then opens the consent activity from the
 * current activity, starts capture after posting a foreground notification, resumes an active
 * capture, or pauses it, reporting outcomes as result codes through onResult. The handler is
 * released when the service is destroyed, and START_NOT_STICKY keeps the system from recreating
 * the service after it is killed.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.ActivityLifecycleTracker;
import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.NotificationProvider;
import com.jalvibex.library.util.gui.ViewUtils;

public final class ScreenCaptureMediaProjectionService extends Service {

    private static final String EXTRA_PREFIX = "JalvibexMediaProjectionService:";
    private static final String EXTRA_START_CAPTURE = EXTRA_PREFIX + "start";
    private static final String EXTRA_PAUSE_CAPTURE = EXTRA_PREFIX + "pause";

    public ScreenCaptureMediaProjectionService() {
    }

    public static Intent createIntent(@NonNull final Context context) {
        return new Intent(context, ScreenCaptureMediaProjectionService.class);
    }

    public static Intent createStartIntent(@NonNull final Context context) {
        return createIntent(context).putExtra(EXTRA_START_CAPTURE, true);
    }

    public static Intent createPauseIntent(@NonNull final Context context) {
        return createIntent(context).putExtra(EXTRA_PAUSE_CAPTURE, true);
    }

    @Nullable
    @Override
    public IBinder onBind(@NonNull final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The handler is only weakly referenced, so it may already be gone, in which case nothing
        // is released.
        final ProjectionHandler mediaProjectionHandler = ScreenCaptureRequestPermissionsActivity.getMediaProjectionHandler();
        if (mediaProjectionHandler != null) {
            mediaProjectionHandler.release();
        }
    }

    @Override
    public int onStartCommand(@NonNull final Intent intent, final int flags, final int startId) {
        // Both extras default to false, so an intent carrying neither only looks up the handler
        // and returns.
        final boolean startCapture = intent.getBooleanExtra(EXTRA_START_CAPTURE, false);
        final boolean pauseCapture = intent.getBooleanExtra(EXTRA_PAUSE_CAPTURE, false);
        final ProjectionHandler mediaProjectionHandler = ScreenCaptureRequestPermissionsActivity.getMediaProjectionHandler();

        if (mediaProjectionHandler != null) {
            if (startCapture) {
                if (!mediaProjectionHandler.isCapturing()) {
                    // Below API 34 shouldStartCapture may already post the foreground notification
                    // while deciding whether the user must be asked.
                    if (shouldStartCapture()) {
                        // Permission has to be requested from the user via the current activity
                        Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
                        if (ViewUtils.canBeUsed(activity)) {
                            activity.startActivity(ScreenCaptureRequestPermissionsActivity.getIntent(activity, true));
                            activity.overridePendingTransition(0, 0);
                        }
                    } else {
                        // isStarted stays true if capture is already active; otherwise
                        // startCapture's result selects 1002 when it returns true and 1003 when it
                        // returns false.
                        boolean isStarted = true;
                        if (!mediaProjectionHandler.isCapturing()) {
                            // Posting the notification first puts the service in the foreground,
                            // with the media projection type on API 29+, before capture is
                            // started.
                            startForegroundNotification();
                            isStarted = mediaProjectionHandler.startCapture();
                        }

                        if (isStarted) {
                            mediaProjectionHandler.onResult(1002, null, false);
                        } else {
                            mediaProjectionHandler.onResult(1003, null, false);
                        }
                    }
                } else {
                    // An already capturing handler is resumed; 1002 is reported only when
                    // resumeCapture returns true, otherwise nothing is reported.
                    if (mediaProjectionHandler.isCapturing()) {
                        if (mediaProjectionHandler.resumeCapture()) {
                            mediaProjectionHandler.onResult(1002, null, false);
                        }
                    }
                }
            } else if (pauseCapture) {
                mediaProjectionHandler.pause();
            }
        }

        return Service.START_NOT_STICKY;
    }

    /**
     * True when the handler says permission is required; below API 34 also true when no media
     * projection exists yet; false from API 34 on without a permission requirement, or when no
     * handler is registered.
     */
    private boolean shouldStartCapture() {
        final ProjectionHandler mediaProjectionHandler = ScreenCaptureRequestPermissionsActivity.getMediaProjectionHandler();
        if (mediaProjectionHandler != null) {
            if (mediaProjectionHandler.isPermissionRequired()) {
                return true;
            }

            // Below API 34 the foreground notification is started before checking the existing projection
            if (Build.VERSION.SDK_INT < 34) {
                startForegroundNotification();
                return !mediaProjectionHandler.hasMediaProjection();
            }
        }

        return false;
    }

    /**
     * If the provider returns no notification the service calls stopSelf instead of entering the
     * foreground.
     */
    private void startForegroundNotification() {
        NotificationProvider notificationProvider = JalvibexController.getInstance().getNotificationProvider();
        Notification notification = notificationProvider.createNotification(this);
        if (notification == null) {
            stopSelf();
            return;
        }
        // API 29+ goes through ServiceForegroundHelper so the media projection service type is
        // passed; older versions use the two-argument startForeground.
        if (Build.VERSION.SDK_INT >= 29) {
            ServiceForegroundHelper.startForeground(
                    this,
                    notificationProvider.getNotificationId(),
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(notificationProvider.getNotificationId(), notification);
        }
    }
}
