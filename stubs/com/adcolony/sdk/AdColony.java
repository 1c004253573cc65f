// Stand-in for the AdColony SDK (not served by any registry): called members only; no ad server is reached, so no request is filled.
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {
    private static String appId;

    private AdColony() {
    }

    public static boolean configure(Activity activity, String id) {
        appId = id;
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        if (appId == null) {
            return false;
        }
        listener.onRequestNotFilled(new AdColonyZone(zoneId));
        return true;
    }
}
