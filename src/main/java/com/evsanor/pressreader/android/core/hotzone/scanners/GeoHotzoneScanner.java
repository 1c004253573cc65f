package com.evsanor.pressreader.android.core.hotzone.scanners;

import com.evsanor.pressreader.android.core.hotzone.model.HotspotLocation;

import java.util.List;

/**
 * A hotzone scanner that watches the device's location against the hotspot locations (geofences)
 * that get-hotspot-status lists.
 */
public abstract class GeoHotzoneScanner extends HotzoneScanner {

    /** Whether the scanner can run on this device. */
    public abstract boolean isEnabled();

    public abstract boolean isPermissionGranted();

    /** Whether the device's location services are on. */
    public abstract boolean isLocationOn();

    public abstract boolean isInsideLocation(HotspotLocation location);

    /** Replaces the watched locations with these. */
    public abstract void checkForHotspotLocation(List<HotspotLocation> locations);

    /** Checks whether the device is within radius metres of that hotspot, and reports it if so. */
    public abstract void checkHotspot(String hotspotId, double lat, double lng, long radius);
}
