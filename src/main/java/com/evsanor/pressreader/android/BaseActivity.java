/*
 * Serves as the shared activity base: it applies the stored day/night theme, locks portrait
 * orientation unless the configuration reports a tablet, mirrors titles to the support action bar
 * and keeps the screen on while the user is active. Each touch or key press stamps
 * mClickOnScreenTime and calls setScreenOn, which sets FLAG_KEEP_SCREEN_ON and posts
 * mScreenChecker on the shared handler; the checker drops the flag once the postpone-sleep timeout
 * passes with no input. Lifecycle methods pause and restore that state, and
 * showLargeFileDownloadDialog warns before an item downloads over a mobile network. When the SDK
 * settings show an exit button, an ExitEvent posted on RxBus finishes every subscribed instance.
 */
package com.evsanor.pressreader.android;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.evsanor.pressreader.android.core.CheckLicenseHelper;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Session;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryCatalog;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.view.ListPopupWindowEx;
import com.evsanor.pressreader.android.view.listview.CommonListItem;

import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public class BaseActivity extends AppCompatActivity {
    /**
     * Written by every registered lifecycle callback on each activity resume, so it holds the
     * class of whichever activity in the process resumed last, not only BaseActivity subclasses.
     */
    public static Class topActivityClass;

    /**
     * Time of the last touch or key press; it starts at construction, so the first timeout counts
     * from when the activity object was created.
     */
    private long mClickOnScreenTime = System.currentTimeMillis();

    /**
     * Whether this class has set FLAG_KEEP_SCREEN_ON; setScreenOn uses it to skip calls that would
     * not change the state.
     */
    private boolean mIsScreenOn;
    /**
     * True between onPause and onResume; while set, the large-file dialog is not opened.
     */
    private boolean mInPause;

    private Disposable sdkExitAppReceiver;

    /**
     * At most one large-file dialog is tracked; it is dismissed and cleared on pause.
     */
    private Dialog mLargeFileDownloadDialog;

    /**
     * Both setTitle overloads also push the title to the support action bar, when there is one, so
     * it shows the same text as the window title.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Registered once per instance from onCreate; the callback removes itself only when this same
     * activity is destroyed, so other activities being destroyed leave it in place.
     */
    private void addLifecycleCallbacks() {
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivityClass = activity.getClass();
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == BaseActivity.this)
                    getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        });
    }

    /**
     * Marker event for RxBus; posting one finishes each instance that subscribed in onCreate.
     */
    public static class ExitEvent{}

    /**
     * Runs on the shared handler. It first removes any other pending copy of itself, then either
     * clears keep-screen-on once the timeout has passed or reposts itself for the time left.
     * Example: a 60000 ms timeout with the last input 45000 ms ago reposts after 15000 ms. It does
     * nothing when the activity is finishing or the timeout is 0.
     */
    private Runnable mScreenChecker = new Runnable() {
            public void run() {
                if (!isFinishing() && getLockScreenTimeMilliseconds() > 0) {
                    HandlerHolder.getHandler().removeCallbacks(mScreenChecker);
                    if (Math.abs(System.currentTimeMillis() - mClickOnScreenTime) >= getLockScreenTimeMilliseconds())
                        setScreenOn(false);
                    else
                        HandlerHolder.getHandler().postDelayed(mScreenChecker, getSleepCheckDelay());
                }
            }
        };

    /**
     * Zero means no sleep timeout, which is the case whenever the subclass does not opt in through
     * isSupportsLockScreen.
     */
    private long getLockScreenTimeMilliseconds() {
        return isSupportsLockScreen() ? ServiceLocator.getInstance().getUserSettings().getPostponeSleep() : 0;
    }

    /**
     * Subclasses return true to enable the postpone-sleep timer and its popup entry.
     */
    protected boolean isSupportsLockScreen() {
        return false;
    }

    /**
     * Milliseconds left until the timeout, floored at 1 so an overdue check still runs almost at
     * once instead of getting a zero or negative delay.
     */
    private long getSleepCheckDelay() {
        return Math.max(1L, mClickOnScreenTime + getLockScreenTimeMilliseconds() - System.currentTimeMillis());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the sleep countdown before normal dispatch.
        updateClickTime();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * No-op when the state is unchanged. Otherwise it cancels the pending checker and clears the
     * flag, then on true sets the flag again and starts the checker, unless the SDK forces a wake
     * lock, in which case the screen stays on with no timeout until the next false call.
     */
    private void setScreenOn(boolean on) {
        if (on == mIsScreenOn)
            return;

        mIsScreenOn = on;

        HandlerHolder.getHandler().removeCallbacks(mScreenChecker);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if(!ServiceLocator.getInstance().getAppConfiguration().getSdkSettings()
                    .getForceWakeLock())
                HandlerHolder.getHandler().postDelayed(mScreenChecker, getSleepCheckDelay());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before applyTheme, which reads user settings through the locator.
        ServiceLocator.initInstance(getApplicationContext());
        // The stored theme, before super.onCreate makes the window and its views.
        applyTheme();
        super.onCreate(savedInstanceState);
        addLifecycleCallbacks();

        if (forcePortraitMode()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The exit subscription exists only when the SDK settings show an exit button; events are
        // handled on the main thread and the subscription is disposed in onDestroy.
        if(ServiceLocator.getInstance().getAppConfiguration().getSdkSettings()
                .getShowExitButton())
            sdkExitAppReceiver = RxBus.getDefault()
                .observerFor(ExitEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(exitEvent ->
                    {
                        // Skips finish when the activity is already closing.
                        if(!isFinishing())
                            finish();
                    }
                );
    }

    /**
     * Subclasses may override to change the orientation rule.
     */
    protected boolean forcePortraitMode() {
        return !GlobalConfiguration.isTablet();
    }

    /**
     * Starts from the base DayNight theme, then sets the process-wide night mode by comparing the
     * stored choice with ThemeValues ordinals; any value other than LIGHT or DARK follows the
     * system.
     */
    protected void applyTheme() {
        setTheme(R.style.Theme_Pressreader_Base_DayNight);

        int theme = ServiceLocator.getInstance().getUserSettings().getThemeSelected();
        if (theme == UserSettings.ThemeValues.LIGHT.ordinal()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (theme == UserSettings.ThemeValues.DARK.ordinal()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * Adds a postpone-sleep entry only when this screen supports the sleep timer and no wake lock
     * is forced; the entry's counter shows the label of the current selection.
     */
    public void addSettingsPopup(final ListPopupWindowEx listPopupWindowEx, List<CommonListItem> listItems) {
        if(isSupportsLockScreen() && !ServiceLocator.getInstance().getAppConfiguration()
                .getSdkSettings().getForceWakeLock()) {
            CommonListItem item = new CommonListItem(0, R.drawable.am_sleep, getString(R.string.postpone_sleep), null, false, (view, listItem, position) -> {
                listPopupWindowEx.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_Pressreader_Info_Dialog_Alert);
            builder.setTitle(R.string.postpone_sleep);
            // The chosen index picks both the shown label and the value in POSTPONE_SLEEP_VALUES,
            // so the two arrays must keep the same length and order.
            builder.setSingleChoiceItems(ServiceLocator.getInstance().getUserSettings().getPostponeValues(), ServiceLocator.getInstance().getUserSettings().getPostponeSleepIndex(), (dialogInterface, which) -> {
                dialogInterface.dismiss();

                ServiceLocator.getInstance().getUserSettings().setPostponeSleep(UserSettings.POSTPONE_SLEEP_VALUES[which]);
                // updateClickTime restarts the countdown; the off-then-on pair after it makes
                // setScreenOn reschedule the checker with the new timeout even when the screen was
                // already on, since setScreenOn ignores calls that repeat the current state.
                updateClickTime();
                setScreenOn(false);
                setScreenOn(getLockScreenTimeMilliseconds() > 0);
            });
            builder.setNegativeButton(R.string.btn_cancel, (dialog12, which) -> dialog12.dismiss());
            builder.create().show();
        });
            item.setCounter("" + ServiceLocator.getInstance().getUserSettings().getPostponeValues()[ServiceLocator.getInstance().getUserSettings().getPostponeSleepIndex()]);
            listItems.add(item);
        }
    }

    /**
     * Returns true when the warning dialog was shown, in which case okRunnable runs only if the
     * user presses Proceed. Otherwise okRunnable runs at once; a throwable from it is logged and
     * reported rather than rethrown.
     */
    public boolean showLargeFileDownloadDialog(final Runnable okRunnable, final MyLibraryItem myLibraryItem) {
        boolean showed = showLargeFileDownloadDialogInternal(okRunnable, myLibraryItem);
        if (!showed && okRunnable != null) {
            try {
                okRunnable.run();
            } catch (Throwable t) {
                Timber.e(t);
                ServiceLocator.getInstance().getCrashReportService().sendHandledException(t);
            }
        }

        return showed;
    }

    /**
     * Returns false with nothing shown when the activity is finishing or paused, the item is null,
     * a dialog is already showing, the app is in offline mode, the active network is not mobile,
     * or the settings and the item say no warning is needed.
     */
    private boolean showLargeFileDownloadDialogInternal(final Runnable okRunnable, final MyLibraryItem myLibraryItem) {
        if(isFinishing() || mInPause || myLibraryItem == null || (mLargeFileDownloadDialog != null && mLargeFileDownloadDialog.isShowing())) {
            return false;
        }
        // A dialog that exists but is not showing is dropped before a new one may be built.
        if (mLargeFileDownloadDialog != null) {
            mLargeFileDownloadDialog.dismiss();
            mLargeFileDownloadDialog = null;
        }

        if (ServiceLocator.getInstance().getAppConfiguration().getAppMode().isOfflineMode()) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo transport = cm.getActiveNetworkInfo();

        // No active network, or an active network other than mobile, means there is nothing to warn about.
        if (transport == null || transport.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }

        if (ServiceLocator.getInstance().getUserSettings().needDisplayLargeFileDownloading() && !myLibraryItem.isAllowMobileInternetDownload()) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.Theme_Pressreader);

            View view = LayoutInflater.from(contextThemeWrapper).inflate(R.layout.download_using_wifi_only, null);
            final CheckBox checkBox = view.findViewById(R.id.checkbox);
            checkBox.setChecked(ServiceLocator.getInstance().getUserSettings().isWifiOnly());

            mLargeFileDownloadDialog = new AlertDialog.Builder(contextThemeWrapper, R.style.Theme_Pressreader_Info_Dialog_Alert)
                    .setTitle(R.string.downloading_large_file)
                    .setView(view)
                    .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                            // Cancel stops the download only if the item is still not allowed on
                            // mobile data, network settings call for pausing, and it is
                            // downloading now.
                            if (!myLibraryItem.isAllowMobileInternetDownload() && NetworkConnectionManager.needPauseItemDueNetworkSettings() && myLibraryItem.isDownloading()) {
                                myLibraryItem.stopDownloading();
                            }
                    })
                    .setPositiveButton(R.string.proceed, (dialog, which) -> {
                        // Compared before saving, so the library event below fires only when the
                        // wifi-only choice actually changed.
                        boolean wifiOnlySettingsChanged = checkBox.isChecked() != ServiceLocator.getInstance().getUserSettings().isWifiOnly();

                        ServiceLocator.getInstance().getUserSettings().setWifiOnly(checkBox.isChecked());
                        // Marks this item as allowed on mobile data, so later calls for it skip
                        // the warning.
                        myLibraryItem.setAllowMobileInternetDownload(true);

                        if (wifiOnlySettingsChanged)
                            RxBus.getDefault().postEvent(new MyLibraryCatalog.MyLibraryEvent());

                        if (okRunnable != null) {
                            try {
                                okRunnable.run();
                            } catch (Throwable t) {
                                Timber.e(t);
                                ServiceLocator.getInstance().getCrashReportService().sendHandledException(t);
                            }
                        }
                    }).create();
            mLargeFileDownloadDialog.show();

            return true;
        }
        return false;
    }

    /**
     * Key presses also restart the sleep countdown; an IllegalStateException from the framework
     * handling is logged and the key is reported as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        updateClickTime();
        try {
            return super.onKeyDown(keyCode, event);
        } catch (IllegalStateException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Stamps the input time, then keeps the screen on when a timeout is set or a wake lock is
     * forced, and clears keep-screen-on otherwise.
     */
    private void updateClickTime() {
        mClickOnScreenTime = System.currentTimeMillis();
        setScreenOn(getLockScreenTimeMilliseconds() > 0 || ServiceLocator.getInstance().getAppConfiguration()
                .getSdkSettings().getForceWakeLock());
    }

    /**
     * Empty hook for subclasses.
     */
    public void splashPopupsFinished(boolean wasShowSplash) {}

    @Override
    protected void onPause() {
        // Releases keep-screen-on and blocks new large-file dialogs while paused; the open dialog
        // is dismissed so it does not outlive the visible screen.
        setScreenOn(false);
        mInPause = true;
        if(mLargeFileDownloadDialog != null) {
            mLargeFileDownloadDialog.dismiss();
            mLargeFileDownloadDialog = null;
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(sdkExitAppReceiver != null)
            sdkExitAppReceiver.dispose();

        // NullPointerException and IllegalStateException from the framework's destroy are logged
        // under a fixed tag instead of propagating.
        try{
            super.onDestroy();
        }catch (NullPointerException | IllegalStateException e){
            Timber.tag("SuppressedException").e(e);
        }
    }

    @Override
    protected void onStart() {
        // Session and license time are recorded before super.onStart; onStop reverses this,
        // working after super.onStop.
        Session.get().start();

        CheckLicenseHelper.snapshotlastTimeUsed(this);

        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        CheckLicenseHelper.snapshotlastTimeUsed(this);

        Session.get().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the pause flag, checks service reachability, refreshes the options menu and
        // restores keep-screen-on by the same rule as updateClickTime.
        mInPause = false;
        ServiceLocator.getInstance().getServiceReachability().check();
        supportInvalidateOptionsMenu();
        setScreenOn(getLockScreenTimeMilliseconds() > 0 || ServiceLocator.getInstance().getAppConfiguration()
                .getSdkSettings().getForceWakeLock());
    }

}
