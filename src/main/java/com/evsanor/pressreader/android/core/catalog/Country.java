/*
 * Models a catalogue country keyed by its two-letter ISO code, built from a get-titles node, from
 * the device locale or by looking a code up in a list. Codes are accepted only when
 * Locale.getISOCountries lists them. A missing name is filled with the country's display name from
 * Locale. Equality and hashing use only the code, ignoring case, so "US" and "us" are the same
 * country whatever their names or counts.
 */
package com.evsanor.pressreader.android.core.catalog;

import android.text.TextUtils;

import com.evsanor.pressreader.android.utils.xml.XmlNode;

import java.util.List;
import java.util.Locale;

/**
 * A country of the catalogue (by its ISO code), with the number of titles from it.
 */
public class Country implements Cloneable {

    private long mServiceId;
    private String mISOCode;
    private String mName;
    private int mNewspapersCount;

    public Country(Long serviceId, String isoCode, String name) {
        // A null service id becomes -1, the value the other constructor and the lookups use for
        // "no service".
        mServiceId = serviceId != null ? serviceId : -1L;
        mISOCode = isoCode;
        mName = name;
    }

    public Country(String isoCode, String name, int newspapersCount) {
        mServiceId = -1L;
        mISOCode = isoCode;
        mName = name;
        mNewspapersCount = newspapersCount;
    }

    /**
     * A country of a get-titles answer: &lt;country ISOCode=".." name=".."/&gt;.
     */
    public static Country create(long serviceId, XmlNode node) {
        // The code is lower-cased so that stored codes are all lower case; an empty name falls
        // back to the locale's display name for that code.
        String iso = node.getAttribute("ISOCode").toLowerCase(Locale.US);
        String name = node.getAttribute("name");
        return new Country(serviceId, iso, TextUtils.isEmpty(name) ? displayName(iso) : name);
    }

    public String getISOCode() {
        return mISOCode;
    }

    public String getName() {
        return mName;
    }

    public long getServiceId() {
        return mServiceId;
    }

    public int getNewspapersCount() {
        return mNewspapersCount;
    }

    public static boolean isValidIsoCode(String iso) {
        // Rejects anything that is not exactly two characters, e.g. "usa", before scanning the
        // platform's country list.
        if (iso == null || iso.length() != 2) {
            return false;
        }
        for (String code : Locale.getISOCountries()) {
            if (code.equalsIgnoreCase(iso)) {
                return true;
            }
        }
        return false;
    }

    public static Country getDeviceCountry() {
        String iso = Locale.getDefault().getCountry().toLowerCase(Locale.US);
        // A locale with no country gives "", which fails the length check, so this returns null.
        return isValidIsoCode(iso) ? new Country(-1L, iso, displayName(iso)) : null;
    }

    /**
     * The country of that code in the list; with no list, any valid code; null for an unknown code.
     */
    public static Country getCountry(List<Country> countries, String iso) {
        if (TextUtils.isEmpty(iso)) {
            return null;
        }
        if (countries == null) {
            // Without a list, any valid code yields a new country with service -1; with a list,
            // only its members match, and an empty list yields null.
            return isValidIsoCode(iso) ? new Country(-1L, iso.toLowerCase(Locale.US), displayName(iso)) : null;
        }
        for (Country c : countries) {
            if (iso.equalsIgnoreCase(c.mISOCode)) {
                return c;
            }
        }
        return null;
    }

    public static Country find(List<Country> countries, String iso) {
        return getCountry(countries, iso);
    }

    private static String displayName(String iso) {
        // The locale has no language, only the upper-cased country, and getDisplayCountry names it
        // in the device's default language.
        return new Locale("", iso.toUpperCase(Locale.US)).getDisplayCountry();
    }

    @Override
    public Country clone() {
        try {
            // A field-by-field copy; there are no setters, so a copy and its source cannot drift
            // apart through this class.
            return (Country) super.clone();
        } catch (CloneNotSupportedException e) {
            return new Country(mServiceId, mISOCode, mName);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Country && mISOCode != null && mISOCode.equalsIgnoreCase(((Country) o).mISOCode);
    }

    @Override
    public int hashCode() {
        // Lower-cases with the same rule equals ignores case by, so countries that are equal share
        // a hash.
        return mISOCode != null ? mISOCode.toLowerCase(Locale.US).hashCode() : 0;
    }
}
