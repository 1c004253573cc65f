/*
 * Builds a debug preference group. Its items choose a server, toggle debug mode, clear hotspot
 * preferences, run typed internal commands and reset onboarding state. Server and debug-mode
 * changes update the user settings and ServerMode, then call applyDebugChanges. That method clears
 * the caches and starts a chain that shows a progress dialog, reloads every service's catalog and
 * dismisses the dialog on completion or error. addDebugPrefs is static so the combined settings
 * screen can put the same items in its own group; onCreatePreferences uses it to fill a standalone
 * screen.
 */
package com.evsanor.pressreader.android.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogHelper;
import com.evsanor.pressreader.android.core.net.NetCache;
import com.evsanor.pressreader.android.core.net.ServerMode;

import common.AppLog;
import common.SettingsChangedEvent;

import devices.DeviceManagementIntents;

import di.AppContainer;

import events.AppEventBus;

import onboarding.OnboardingEvent;

import java.util.concurrent.TimeUnit;

import res.StringRes;
import res.StyleRes;

import wp.b_2;
import wp.d_2;

public class DebugInfoFragment extends PreferenceFragmentCompat {
    public static void addDebugPrefs(final FragmentActivity context, PreferenceGroup g) {
        ListPreference servicesList = new ListPreference(context);
        servicesList.P0("Service name");
        servicesList.E0(false);
        servicesList.F0("debug_mode.server_mode");
        servicesList.M0(AppContainer.getInstance().getUserSettings().getServerMode());
        // Entries and values both come from ServerMode.getNames(), so the value handed to the
        // change listener is the shown name itself, and that name is what gets stored as the
        // server mode.
        servicesList.i1(ServerMode.getNames());
        servicesList.j1(ServerMode.getNames());
        servicesList.z0(AppContainer.getInstance().getUserSettings().getServerMode());
        servicesList.b1("Select service");
        // The debug-mode flag is passed to A0 here and again from the checkbox listener with the
        // new value, keeping the list in step with the checkbox.
        servicesList.A0(AppContainer.getInstance().getUserSettings().isDebugModeEnabled());
        servicesList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The new mode is saved, selected in ServerMode and switched in the network server
                // settings before applyDebugChanges runs, so caches are cleared and catalogs
                // reloaded only after the switch.
                String serverMode = (String) newValue;
                AppContainer.getInstance().getUserSettings().setServerMode(serverMode);
                ServerMode.select(serverMode);
                AppContainer.getInstance().getNetworkModule().getServerSettings().switchServer(serverMode);
                applyDebugChanges(context);
                preference.M0(serverMode);
                // Returning true lets the list keep the new value as its persisted state.
                return true;
            }
        });
        CheckBoxPreference debugModeCheckList = new CheckBoxPreference(context);
        debugModeCheckList.P0("Enable debug mode");
        debugModeCheckList.E0(false);
        debugModeCheckList.W0(AppContainer.getInstance().getUserSettings().isDebugModeEnabled());
        debugModeCheckList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Boolean isChecked = (Boolean) newValue;
                // Turning debug on re-selects the saved server mode and reloads. Turning it off
                // only calls ServerMode.reset, with no cache clearing or reload.
                AppContainer.getInstance().getUserSettings().setDebugModeEnabled(isChecked);
                servicesList.A0(isChecked);
                AppLog.logEvent(new SettingsChangedEvent(false));
                if(isChecked){
                    ServerMode.select(AppContainer.getInstance().getUserSettings().getServerMode());
                    applyDebugChanges(context);
                } else {
                    ServerMode.reset();
                }
                return true;
            }
        });
        g.V0(debugModeCheckList);
        g.V0(servicesList);

        Preference hotspotReset = new Preference(context);
        hotspotReset.P0("Reset Hotspot notification timer");
        hotspotReset.E0(false);
        hotspotReset.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Clears every entry in the "Hotspot" preferences store, whatever keys it holds,
                // then confirms with a toast.
                AppContainer.getInstance().getUserSettings().getPreferences("Hotspot").edit().clear().apply();
                Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        g.V0(hotspotReset);


        EditTextPreference commandsList = new EditTextPreference(context);
        commandsList.P0("Internal command");
        commandsList.E0(false);
        commandsList.F0("debub.last_commmand");
        // handleInternalCommand returns true on every path that returns normally, so the typed
        // text is kept as the preference value.
        commandsList.setOnPreferenceChangeListener((preference, newValue) -> handleInternalCommand(context, preference, newValue));
        g.V0(commandsList);

        Preference fullReset = new Preference(context);
        fullReset.P0("Onboarding: Full reset");
        fullReset.E0(false);
        fullReset.setOnPreferenceClickListener(preference -> onboardingFullReset(preference));
        g.V0(fullReset);

        Preference resetToSkipped = new Preference(context);
        resetToSkipped.P0("Onboarding: Reset to skipped");
        resetToSkipped.E0(false);
        resetToSkipped.setOnPreferenceClickListener(preference -> onboardingResetToSkipped(preference));
        g.V0(resetToSkipped);
    }

    /**
     * Marks the current service as not activated and commits; commit can throw, which is why the
     * method declares Exception and runs inside the chain instead of directly.
     */
    private static void resetActivation() throws Exception {
        AppContainer.getInstance().getActivationManager().setActivated(AppContainer.getInstance().getServiceManager().getCurrentService(), false);
        AppContainer.getInstance().getActivationManager().commit();
    }

    /**
     * Compares the text exactly against fixed commands, except that any text starting with "set"
     * is split on whitespace. For example, "set subscription_country CA" sets the subscription
     * country to "CA", and "set foo bar" calls setValue("foo", "bar"). "set foo" has fewer than
     * three tokens and sets nothing, and tokens after the third are ignored. Text that matches
     * nothing changes no setting.
     */
    private static boolean handleInternalCommand(final FragmentActivity context, Preference preference, Object newValue) {


        final String command = String.valueOf(newValue);

        if (command.equals("open device_management")) {
            AppContainer.getInstance().getNavigationController().openDeviceManagement(DeviceManagementIntents.create(context), null);

        } else if (command.equals("do reset_activation")) {
            b_2.s(() -> resetActivation())
                    .I(vq.a_2.c())
                    .E();

        } else if (command.equals("do crash")) {
            // The exception leaves the preference listener uncaught, so the toast below is not
            // shown for this command.
            throw new RuntimeException();

        } else if (command.startsWith("set")) {
            String[] parts = command.split("\\s+");
            if (parts.length < 3) {
                // Too few tokens; nothing to set.
            } else if (parts[1].equals("subscription_country")) {
                AppContainer.getInstance().getUserSettings().setSubscriptionCountry(parts[2]);
            } else {
                AppContainer.getInstance().getUserSettings().setValue(parts[1], parts[2]);
            }

        } else if (command.equals("debug_rate")) {
            AppContainer.getInstance().getUserSettings().debugRate();

        } else if (command.equals("do screenlock")) {

            AppContainer.getInstance().getUserSettings().debugScreenLock();

        }
        // Every command that returns normally, known or not, is echoed back as a toast of the
        // typed text.
        Toast.makeText(context, command, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Clears the onboarding state and its progress, then posts OnboardingEvent with code 0 so
     * listeners on the default bus can react.
     */
    private static boolean onboardingFullReset(Preference preference) {
        AppContainer.getInstance().getUserSettings().resetOnboarding();
        AppContainer.getInstance().getUserSettings().resetOnboardingProgress();
        AppEventBus.getDefault().post(new OnboardingEvent(0));
        return true;
    }

    /**
     * Unlike the full reset, progress is kept; the skipped and postponed times are both set to
     * Long.MIN_VALUE and event code 2 is posted.
     */
    private static boolean onboardingResetToSkipped(Preference preference) {
        AppContainer.getInstance().getUserSettings().resetOnboarding();
        AppContainer.getInstance().getUserSettings().setOnboardingSkippedTime(Long.MIN_VALUE);
        AppContainer.getInstance().getUserSettings().setOnboardingPostponedTime(Long.MIN_VALUE);
        AppEventBus.getDefault().post(new OnboardingEvent(2));
        return true;
    }

    /**
     * Runs inside applyDebugChanges' chain with its emitter: it deactivates and commits the
     * current service, then calls CatalogHelper.reload with true for each service from the service
     * manager before calling onComplete.
     */
    private static void resetAndReloadServices(d_2 emetrer) {
        AppContainer.getInstance().getActivationManager().setActivated(AppContainer.getInstance().getServiceManager().getCurrentService(), false);
        try {
            AppContainer.getInstance().getActivationManager().commit();
        } catch (Exception e) {
            emetrer.onError(e);
        }

        for (Service service : AppContainer.getInstance().getServiceManager().getServices()) {
            CatalogHelper.reload(service, true);
        }
        emetrer.onComplete();
    }

    /**
     * Logs the error under the "DEBUG" tag and dismisses the dialog, so the dialog does not stay
     * open when the chain fails.
     */
    private static void onResetError(ProgressDialog progressDialog, Throwable throwable) throws Exception {
        AppLog.logError("DEBUG", throwable);
        progressDialog.dismiss();
    }

    // Clears cached data and reloads the services in the background while a progress dialog is shown.
    private static void applyDebugChanges(final Context context) {
        // The cache manager is invalidated and cleared and NetCache flushed synchronously before
        // the chain is built, so the reload starts from emptied caches.
        AppContainer.getInstance().getCacheManager().invalidate();
        AppContainer.getInstance().getCacheManager().clear();
        NetCache.flush();
        // The dialog is shown in the chain's first step and dismissed in both the completion and
        // the error handler, so it closes on either outcome.
        ProgressDialog progressDialog = new ProgressDialog(new ContextThemeWrapper(context, StyleRes.Theme_Pressreader_Info_Dialog_Alert));
        progressDialog.setMessage(context.getText(StringRes.dlg_processing));
        b_2.s(() -> {
                    progressDialog.show();
                })
                .z(vq.a_2.c()).c(emetrer -> {
                    resetAndReloadServices(emetrer);
                }).J(5000L, TimeUnit.MILLISECONDS)
                .I(yp.a_2.a())
                .G(() -> {
                    progressDialog.dismiss();

                }, (error)-> {
                    onResetError(progressDialog, error);
                });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Same building path as the combined screen, but the items go directly onto a new screen
        // instead of into a category.
        PreferenceScreen preferenceScreen = x().createPreferenceScreen(getActivity());
        addDebugPrefs(getActivity(), preferenceScreen);
        I(preferenceScreen);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppContainer.getInstance().getAnalytics().trackScreen(getActivity(), "Debug");
    }
}
