package com.jalvibex.library.ui;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.HandlerUtils;

public final class NotificationBugReportProxyActivity extends JalvibexBaseActivity {

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        // the framework requires the parent method to be called; recreate() below keeps the base
        // class from recreating this activity.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void recreate() {
        // not recreated: this activity finishes at once, and a second onCreate() would post the
        // report dialog again.
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // Finishes at once and shows no UI of its own; the report dialog is posted to the main
        // thread.
        super.onCreate(savedInstanceState);
        finish();

        HandlerUtils.runOnMainThread(new ShowReportDialogRunnable());
    }

}
