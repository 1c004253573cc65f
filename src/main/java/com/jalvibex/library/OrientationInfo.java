package com.jalvibex.library;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Screen orientation of a capture; Mixed stands for a recording whose frames changed orientation.
 */
public enum OrientationInfo {
    Portrait,
    Landscape,
    Mixed;

    public static OrientationInfo getCurrent() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Landscape : Portrait;
    }
}
