/*
 * Calls two SponsorshipManager endpoints on the primary service from ServiceLocator. One posts
 * whether hotzones are enabled and reports only completion or error. The other asks for hotzone
 * locations inside a bounding box given by its north-east and south-west corners, and parses the
 * response into HotSpotInfo objects on the computation scheduler.
 */
package com.evsanor.pressreader.android.core.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.hotzone.model.HotSpotInfo;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.Single;

public class SponsorshipManagerService {

    public static Completable setHotzoneStatus(boolean enabled) {
        // Builds the body {"enabled": true} or {"enabled": false}. The response is discarded by
        // ignoreElement.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("enabled", enabled);
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "SponsorshipManager/SetHotzoneStatus")
                .setRequestBody(requestObject)
                .post()
                .ignoreElement();
    }

    public static Single GetGeoFencingHotZoneLocations(
            double northEastLat, double northEastLong, double southWestLat, double southWestLong
    ) {
        // The query names use "Lng" for the longitude parameters. Each double is sent through
        // String.valueOf, so 49.5 becomes "49.5".
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "SponsorshipManager/GetGeoFencingHotZoneLocations")
                .appendQueryParameter("northEastLat", String.valueOf(northEastLat))
                .appendQueryParameter("northEastLng", String.valueOf(northEastLong))
                .appendQueryParameter("southWestLat", String.valueOf(southWestLat))
                .appendQueryParameter("southWestLng", String.valueOf(southWestLong))
                .get()
                .observeOn(Schedulers.computation())
                .map(SponsorshipManagerService::parseHotZoneLocations);
    }

    /**
     * Returns an empty list, not null, when the response is null or not an array, as the reactive
     * map cannot carry null. Every element must be an object.
     */
    private static List parseHotZoneLocations(JsonElement jsonElement) throws Exception {
        List<HotSpotInfo> locations = new ArrayList<>();

        if (jsonElement != null && jsonElement.isJsonArray()) {
            JsonArray locationsJsonArray = jsonElement.getAsJsonArray();
            locations = new ArrayList<>(locationsJsonArray.size());
            // Locations keep the order of the response array.
            for (JsonElement locationJson : locationsJsonArray) {
                locations.add(new HotSpotInfo(locationJson.getAsJsonObject()));
            }
        }

        return locations;
    }
}
