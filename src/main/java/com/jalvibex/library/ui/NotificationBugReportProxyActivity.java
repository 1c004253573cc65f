package com.jalvibex.library.ui;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.HandlerUtils;

public final class NotificationBugReportProxyActivity extends JalvibexBaseActivity {

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        // do not call super, so the base class does not recreate this activity.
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
