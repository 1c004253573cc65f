// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr.ad.networkhelpers;

import android.app.Activity;

import com.adcolony.sdk.AdColony;

public class AdColonyHelper {

    private static String appIdInUse;

    /**
     * Starts AdColony once; a second app id is refused.
     */
    public static synchronized void configure(Activity activity, String appId) throws Exception {
        if (appIdInUse != null && !appIdInUse.equals(appId)) {
            throw new Exception("AdColony already configured with different appId.");
        }
        if (appIdInUse == null) {
            AdColony.configure(activity, appId);
            appIdInUse = appId;
        }
    }

    /**
     * A network key "appId:zoneId".
     */
    public static final class ParsedKey {
        private final String appId;
        private final String zoneId;

        public ParsedKey(String key) throws Exception {
            String[] parts = key.split(":");
            if (parts.length < 2) {
                throw new Exception("AdColony key needs appId and zoneId");
            }
            appId = parts[0];
            zoneId = parts[1];
        }

        public String getAppId() {
            return appId;
        }

        public String getZoneId() {
            return zoneId;
        }
    }
}
