package com.evsanor.pressreader.android.core.hotzone.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A hot zone location as SponsorshipManager/GetGeoFencingHotZoneLocations returns it: its id,
 * title and the circle (centre, radius in metres) that makes it up.
 */
public class HotSpotInfo {

    public final String id;
    public final String title;
    public final double lat;
    public final double lng;
    public final long radius;

    public HotSpotInfo(JsonObject json) {
        id = string(json, "Id");
        title = string(json, "Title");
        lat = json.has("Latitude") ? json.get("Latitude").getAsDouble() : 0;
        lng = json.has("Longitude") ? json.get("Longitude").getAsDouble() : 0;
        radius = json.has("Radius") ? json.get("Radius").getAsLong() : 0;
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public HotspotLocation toLocation() {
        return new HotspotLocation(id, lat, lng, radius);
    }
}
