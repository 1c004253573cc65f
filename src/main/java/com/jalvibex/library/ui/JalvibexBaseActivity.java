/*
 * Base for the library's activities: it creates a LayoutBuilder lazily, once per instance, and
 * recreates the activity on the configuration changes it handles.
 */
package com.jalvibex.library.ui;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.jalvibex.library.LayoutBuilder;

public class JalvibexBaseActivity extends Activity {
    private LayoutBuilder mLayoutBuilder;

    protected LayoutBuilder getLayoutBuilder() {
        if (mLayoutBuilder == null) {
            mLayoutBuilder = LayoutBuilder.create(this);
        }
        return mLayoutBuilder;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the new configuration is read, so any handled change whose night bits are YES or NO
        // triggers recreate, even if the night mode itself stayed the same.
        int oldNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;

        if (oldNightMode == Configuration.UI_MODE_NIGHT_YES || oldNightMode == Configuration.UI_MODE_NIGHT_NO) {
            recreate();
        }
    }
}
