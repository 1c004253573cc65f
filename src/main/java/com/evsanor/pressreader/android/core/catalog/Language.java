/*
 * Models a catalogue language keyed by its ISO code. Equality and hashing ignore the display name
 * and the case of the code. The right-to-left flag is derived from the code unless the
 * four-argument constructor gives it. toString returns the display name.
 */
package com.evsanor.pressreader.android.core.catalog;

import java.util.Locale;

/**
 * A language of the catalogue, with the number of titles in it.
 */
public class Language {

    private final String mName;
    private final String mIsoName;
    private final int mNewspaperCount;
    private final boolean mRightToLeft;

    public Language(String name, String isoName) {
        this(name, isoName, 0);
    }

    public Language(String name, String isoName, int newspaperCount) {
        // The flag follows from the code, e.g. "IW" becomes "iw", maps to "he" and gives true.
        this(name, isoName, newspaperCount, isRightToLeftIso(isoName));
    }

    public Language(String name, String isoName, int newspaperCount, boolean rightToLeft) {
        mName = name;
        mIsoName = isoName;
        mNewspaperCount = newspaperCount;
        mRightToLeft = rightToLeft;
    }

    public String getName() {
        return mName;
    }

    public String getIsoName() {
        return mIsoName;
    }

    public int getNewspaperCount() {
        return mNewspaperCount;
    }

    public boolean isRightToLeft() {
        return mRightToLeft;
    }

    private static boolean isRightToLeftIso(String iso) {
        if (iso == null) {
            return false;
        }
        // Lower-cased first because the switch in convertIsoJava2Net matches only lower-case
        // codes.
        String code = convertIsoJava2Net(iso.toLowerCase(Locale.US));
        return code.equals("ar") || code.equals("he") || code.equals("fa") || code.equals("ur") || code.equals("yi");
    }

    /**
     * Java still names three languages by their withdrawn ISO codes; the services use the current ones.
     */
    public static String convertIsoJava2Net(String iso) {
        if (iso == null) {
            // Null maps to "", so a null code matches none of the right-to-left codes.
            return "";
        }
        switch (iso) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
            default:
                return iso;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Language && mIsoName != null && mIsoName.equalsIgnoreCase(((Language) o).mIsoName);
    }

    @Override
    public int hashCode() {
        // Lower-cases to match the case-insensitive equals, so equal languages share a hash.
        return mIsoName != null ? mIsoName.toLowerCase(Locale.US).hashCode() : 0;
    }

    @Override
    public String toString() {
        return mName;
    }
}
