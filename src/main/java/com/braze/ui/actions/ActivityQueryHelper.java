/*
 * Static helper that forwards to PackageManager.queryIntentActivities using the ResolveInfoFlags
 * overload and returns the resulting ResolveInfo list unchanged.
 */
package com.braze.ui.actions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class ActivityQueryHelper {
    public static List<ResolveInfo> queryActivities(PackageManager packageManager, Intent intent, PackageManager.ResolveInfoFlags flag) {
        return packageManager.queryIntentActivities(intent, flag);
    }
}
