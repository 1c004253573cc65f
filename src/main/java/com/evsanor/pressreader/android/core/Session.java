/*
 * Lazily created, process-wide singleton that counts nested start and stop calls to detect when
 * the app enters the foreground or the background. The first start from depth zero records the
 * start time and runs first-run and crash checks through UserSettings. The stop that brings the
 * depth back to zero flags sessions longer than five minutes and then tells the settings that the
 * app went to the background.
 */
package com.evsanor.pressreader.android.core;

import com.evsanor.pressreader.android.core.analytics.AnalyticsService;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class Session {

    private static final int FIVE_MINUTES_IN_MILLIS = (int) TimeUnit.MINUTES.toMillis(5);
    /**
     * volatile so the double-checked locking in get publishes a fully constructed instance.
     */
    private static volatile Session sSession;

    @Inject
    AnalyticsService mAnalyticsTracker;
    @Inject
    UserSettings mSettings;

    private long mStartTime;
    private int mSessionDepth;

    private Session() {
        // Injection has to come before the next line, because mSettings is null until the
        // component fills it.
        ServiceLocator.getInstance().getServiceComponent().inject(this);

        mSettings.checkCurrentVersionInstalled();
    }

    public static Session get() {
        if (sSession == null) {
            synchronized (Session.class) {
                if (sSession == null) {
                    sSession = new Session();
                }
            }
        }
        return sSession;
    }

    private void onAppBackground() {
        // Example: a start at 1,000 ms and a background at 301,001 ms give 300,001 ms, which is
        // above 300,000, so the long session is flagged.
        if (!mSettings.hadLongSession() && System.currentTimeMillis() - getStartTime() > FIVE_MINUTES_IN_MILLIS) {
            mSettings.setHadLongSession();
        }
        mSettings.appGoesBackground();
    }

    private void onAppForeground() {
        mStartTime = System.currentTimeMillis();
        // These checks run before appGoesForeground, so they read the flags the previous run left
        // behind.
        if (!mSettings.moveFromBackground() && mSettings.isNotAppFirstRun()) {
            mSettings.reportCrash();
        }
        if (!mSettings.isNotAppFirstRun()) {
            mAnalyticsTracker.appFirstOpen();
            mSettings.appDidFirstRun();
        }

        mSettings.appGoesForeground();
    }

    public long getStartTime() {
        // Before the first start it returns the current time, so the elapsed time counts as zero.
        return mStartTime == 0 ? System.currentTimeMillis() : mStartTime;
    }

    public void start() {
        // Only the step from 0 to 1 counts as coming to the foreground; nested starts only raise
        // the depth.
        if (++mSessionDepth == 1) {
            onAppForeground();
        }
    }

    public void stop() {
        // The depth never goes below zero, and an extra stop at zero still calls onAppBackground.
        if (mSessionDepth > 0) mSessionDepth--;
        if (mSessionDepth == 0) {
            onAppBackground();
        }
    }
}
