/*
 * Immutable hotspot status built either from a bare code or from the SAX attributes of the
 * account-status element, with value equality over all eight fields. Missing or non-numeric
 * numbers fall back to 0, which isActive treats as not active.
 */
package com.evsanor.pressreader.android.core.hotzone.model;

import org.xml.sax.Attributes;

import java.util.Objects;

/**
 * The hotspot status of the device, from the account-status element of get-hotspot-status: its
 * code (1 active, 4 and 5 restricted, others inactive) and the hotspot it is in.
 */
public class Status {

    public static final int ACTIVE = 1;

    public final int status;
    public final String id;
    public final String title;
    public final String welcomeMessage;
    public final String category;
    public final String currentCountry;
    /** When the Radiant access the hotspot gives ends, in seconds since the epoch (0 without one). */
    public final long radiantExpiration;
    public final boolean notificationEnabled;

    /**
     * Only the code is set: the text fields stay null, the expiration 0 and notifications off. In
     * the attribute constructor, by contrast, a missing notification-enabled attribute means on.
     */
    public Status(int status) {
        this.status = status;
        id = null;
        title = null;
        welcomeMessage = null;
        category = null;
        currentCountry = null;
        radiantExpiration = 0;
        notificationEnabled = false;
    }

    public Status(Attributes attributes) {
        int code = 0;
        try {
            // Integer.parseInt throws NumberFormatException on null as well as on bad text, so a
            // missing status attribute and a value like "abc" both leave code 0.
            code = Integer.parseInt(attributes.getValue("status"));
        } catch (NumberFormatException e) {
            // no status: inactive
        }
        status = code;
        id = attributes.getValue("id");
        title = attributes.getValue("title");
        welcomeMessage = attributes.getValue("welcome-message");
        category = attributes.getValue("category");
        currentCountry = attributes.getValue("current-country");
        long expiration = 0;
        try {
            // Same fallback as the status code: a missing or non-numeric radiant-expiration gives
            // 0.
            expiration = Long.parseLong(attributes.getValue("radiant-expiration"));
        } catch (NumberFormatException e) {
            // no expiration
        }
        radiantExpiration = expiration;
        // Only the exact text "0" turns notifications off; a missing attribute, "1" or "false" all
        // give true.
        notificationEnabled = !"0".equals(attributes.getValue("notification-enabled"));
    }

    public boolean isActive() {
        return status == ACTIVE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Status)) return false;
        Status other = (Status) o;
        return status == other.status && notificationEnabled == other.notificationEnabled
                && Objects.equals(id, other.id) && Objects.equals(title, other.title)
                && Objects.equals(welcomeMessage, other.welcomeMessage) && Objects.equals(category, other.category)
                && Objects.equals(currentCountry, other.currentCountry)
                && radiantExpiration == other.radiantExpiration;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal statuses hash alike.
        return Objects.hash(status, id, title, welcomeMessage, category, currentCountry, radiantExpiration, notificationEnabled);
    }
}
