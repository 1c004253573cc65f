package com.evsanor.pressreader.android.core.hotzone.scanners;

import com.evsanor.pressreader.android.core.hotzone.HotzoneController;

/**
 * A source of hotspot events that HotzoneController listens to (HotzoneController.addScanner): it
 * reports the hotspots the device approaches through HotzoneController.onHotspotApproached.
 */
public abstract class HotzoneScanner {

    /** Starts reporting to the controller; isStartup tells that the app is just starting. */
    public abstract void addListener(HotzoneController listener, boolean isStartup);

    public abstract void removeListener(HotzoneController listener);
}
