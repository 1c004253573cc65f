// Stand-in for Google's Instant Apps client (com.google.android.instantapps), which no registry here serves.
// Only the member the e-paper SDK calls: this app is always installed, never an instant app.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {

    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return false;
    }
}
