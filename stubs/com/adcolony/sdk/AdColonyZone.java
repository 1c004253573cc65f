// Stand-in for the AdColony SDK (not served by any registry): called members only; no ad server is reached, so no request is filled.
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    public AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
