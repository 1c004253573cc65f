/*
 * Stores a newspapers view mode in the custom user preferences as the enum constant's name under
 * the caller's key, and reads it back as a ViewMode. Any failure while reading or parsing is
 * logged, and the given default is returned.
 */
package com.evsanor.pressreader.android.localstore.settings;

import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.localstore.ViewMode;

import timber.log.Timber;

public class UserSettings {

    public static ViewMode getNewspapersViewMode(String key, ViewMode defaultMode) {
        ViewMode viewMode;
        try {
            String storedViewMode = ServiceLocator.getInstance().getUserSettings()
                    .getCustom().getString(key, defaultMode.name());
            viewMode = ViewMode.valueOf(storedViewMode);
        } catch (Throwable t) {
            Timber.e(t);
            viewMode = defaultMode;
            // Removing the bad entry means the next read gets the default straight from getString
            // instead of failing again.
            ServiceLocator.getInstance().getUserSettings()
                    .getCustom().edit().remove(key).apply();
        }
        return viewMode;
    }

    public static void setNewspapersViewMode(ViewMode viewMode, String key) {
        ServiceLocator.getInstance().getUserSettings()
                .getCustom().edit().putString(key, viewMode.name()).apply();
    }
}
