// Stand-in for the MNG/Bluestack ads SDK (not served by any registry): called members only; no ad server is reached, so a load ends in a failure.
package com.mngads.util;

import android.content.Context;
import android.location.Location;

/**
 * Targeting of one request: location, keywords and content address.
 */
public class MNGPreference {
    private Location location;
    private String keyword;
    private String contentUrl;

    public void setLocation(Location location, int precision, Context context) {
        this.location = location;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Location getLocation() {
        return location;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
