/*
 * Models a language and country pair as a "see all" list item. The title is the country's display
 * name and the subtitle is the language's display name, both rendered through java.util.Locale in
 * the device's default locale.
 */
package com.evsanor.pressreader.android.reading.nativeflow.navigationmenu.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

public class Locale implements CommonSeeAllListItem {
    private String mCountryCode;
    private String mLanguageCode;

    /**
     * Splits on hyphens, so "en-US" gives language "en" and country "US".
     */
    public Locale(String fullLanguageCode) {
        String[] split = fullLanguageCode.split("-");
        mCountryCode = split[1];
        mLanguageCode = split[0];
    }

    public Locale(JsonObject json) {
        mCountryCode = JsonHelper.getAsString(json, "country");
        mLanguageCode = JsonHelper.getAsString(json, "language");
    }

    public Locale(String countryCode, String languageCode) {
        this.mCountryCode = countryCode;
        this.mLanguageCode = languageCode;
    }

    /**
     * Display name of the country.
     */
    public String getCountry() {
        // For language "en" and country "US", an English-language default locale yields "United
        // States".
        return new java.util.Locale(mLanguageCode, mCountryCode).getDisplayCountry();
    }

    /**
     * Display name of the language.
     */
    public String getLanguage() {
        return new java.util.Locale(mLanguageCode).getDisplayLanguage();
    }

    public String getFullLanguage() {
        // Rebuilds the hyphenated form the string constructor accepts, for example "en-US".
        return mLanguageCode + "-" + mCountryCode;
    }

    @Override
    public String getTitle() {
        return getCountry();
    }

    @Override
    public String getSubTitle(Context context) {
        return getLanguage();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof Locale)) return false;

        Locale locale = (Locale) o;

        // Equal only when both the country and the language codes match exactly, case-sensitively.
        return mCountryCode.equals(locale.mCountryCode)
                && mLanguageCode.equals(locale.mLanguageCode);
    }
}
