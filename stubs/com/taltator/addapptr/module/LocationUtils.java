// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr.module;

import android.location.Location;

/**
 * No location is tracked: there is none to pass to the networks.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static Location getLocation() {
        return null;
    }
}
