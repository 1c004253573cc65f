/*
 * Static wrapper that promotes a service to the foreground with the given notification id,
 * notification and foreground-service type.
 */
package com.jalvibex.library.screencapture;

import android.app.Notification;
import android.app.Service;

public abstract class ServiceForegroundHelper {
    public static void startForegroundCompat(
            Service service,
            int id,
            Notification notification,
            int type
    ) {
        service.startForeground(id, notification, type);
    }
}
