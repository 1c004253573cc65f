/*
 * Builds the information settings screen with a feedback entry and an app version entry.
 * addPreferences gives the version entry a fresh tap-time list, and its click handler checks that
 * list for three quick taps. Three quick taps flip the static developerMode flag and refresh the
 * activity through ActivityController.
 */
package com.evsanor.pressreader.android.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import di.AppContainer;

import gn.FeedbackScreen;

import java.util.ArrayList;
import java.util.List;

import li.ActivityController;

import ve.StringRes;

public class InformationFragment extends PreferenceFragmentCompat {

    /**
     * Static, so the flag lasts for the life of the process and is not tied to any fragment
     * instance.
     */
    public static boolean developerMode = false;

    protected static void addFeedbackPreference(FragmentActivity activity, PreferenceGroup root) {
        Preference feedback = new Preference(activity);
        feedback.O0(StringRes.pref_feedback);
        feedback.E0(false);
        feedback.L0(StringRes.pref_feedback_summary);
        feedback.J0(preference -> openFeedback(activity, preference));
        root.V0(feedback);
    }

    public static void addPreferences(FragmentActivity activity, PreferenceGroup root) {
        // A new list is made on each call and captured by the version click handler, so each built
        // screen counts taps on its own.
        ArrayList<Long> tapList = new ArrayList<Long>();
        addFeedbackPreference(activity, root);
        addVersionPreference(activity, root, tapList);
    }

    protected static void addVersionPreference(FragmentActivity activity, PreferenceGroup root, List<Long> tapList) {
        Preference version = new Preference(activity);
        bindVersionPreference(version);
        version.E0(false);
        version.J0(preference -> onVersionTap(tapList, activity, preference));
        root.V0(version);
    }

    /**
     * Привязывает информацию о версии приложения к предпочтению.
     * Устанавливает заголовок и текст версии в предпочтение.
     */

    private static void bindVersionPreference(Preference version) {
        version.O0(StringRes.pref_version);
        String appVersion = AppContainer.getInstance().getAppInfo().getVersionName();

        // The caption is formatted with the app_name string and the version name from
        // AppContainer's app info.
        version.M0(AppContainer.getInstance().getContext().getString(StringRes.pref_version_caption, AppContainer.getInstance().getContext().getString(StringRes.app_name), appVersion));
    }

    /**
     * Открывает экран обратной связи.
     */
    private static boolean openFeedback(FragmentActivity activity, Preference preference) {
        FeedbackScreen.Launcher.open(activity);
        return true;
    }

    private static boolean onVersionTap(List<Long> tapList, FragmentActivity activity, Preference preference) {
        // Three quick taps toggle developer mode
        tapList.add(System.currentTimeMillis());
        // Only the three most recent tap times are kept.
        while (tapList.size() > 3) {
            tapList.remove(0);
        }
        if (tapList.size() >= 3) {
            // Takes the span from the oldest to the newest of the three taps and divides it by 3.
            // Taps at 0, 1000 and 2500 ms give 833 ms, which is within 2000, so the flag flips.
            // Any span up to 6000 ms passes.
            float interval = Math.abs(tapList.get(0) - tapList.get(tapList.size() - 1)) * 1f / tapList.size();
            if (interval <= 2000) {
                // The list is cleared so the next tap starts a new count, and the toggle does not
                // fire again on the fourth tap.
                tapList.clear();
                developerMode = !developerMode;
                preference.A0(false);
                ActivityController.of(activity).refresh();
            }
        }

        // Returns false in every case, including when developer mode has just been toggled.
        return false;
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        PreferenceScreen root = x().a(getActivity());
        addPreferences(getActivity(), root);
        I(root);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppContainer.getInstance().getAnalytics().trackScreen(getActivity(), "Information");
    }
}
