/*
 * Reacts to the location checkbox. Checking it clears the location-disabled flag and requests
 * location permission with code 22001 and a HotSpotStateRefresher built on this listener.
 * Unchecking only sets the flag. The fields are package-visible so the refresher can read the
 * settings and checkbox.
 */
package com.evsanor.pressreader.android.settings;

import android.app.Activity;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import hotspot.HotSpotSettings;

/*package*/ class HotSpotChangeListener implements Preference.OnPreferenceChangeListener {
    /*package*/ final HotSpotSettings settings;
    /*package*/ final Activity activity;
    /*package*/ final CheckBoxPreference preference;

    /*package*/ HotSpotChangeListener(final HotSpotSettings settings, final Activity activity, final CheckBoxPreference preference) {
        this.settings = settings;
        this.activity = activity;
        this.preference = preference;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            settings.setLocationDisabled(false);
            settings.requestLocationPermission(activity, 22001, new HotSpotStateRefresher(this));
        } else {
            settings.setLocationDisabled(true);
        }
        // Returns true at once; when the refresher runs, it recomputes the checked state from the
        // flag and the permission.
        return true;
    }

}
