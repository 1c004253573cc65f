/*
 * Builds the hotspot settings: a hot zone checkbox, a location checkbox added only when location
 * is available, and a contact entry with a mailto link. Toggling the hot zone shows a progress
 * dialog and builds a chain from HotSpotLocationUpdater.update with the new value plus a step that
 * calls settings.refresh. The chain's completion handler dismisses the dialog and passes the
 * refreshed hot zone flag to the location checkbox. The location checkbox hands its own changes to
 * HotSpotChangeListener, which shares the same HotSpotSettings instance.
 */
package com.evsanor.pressreader.android.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.core.app.r_2;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import cq.a_2;

import di.AppContainer;

import hotspot.HotSpotSettings;

import location.HotSpotLocationUpdater;

import res.StringRes;

import wp.b_2;

public class ForHotSpotSponsorsFragment extends PreferenceFragmentCompat {


    public static void addHotSpotPrefs(final Activity activity, PreferenceGroup g) {

        // Both checkboxes are created up front because the hot zone listener refers to
        // lnPreference, even when the location checkbox is never added to the group.
        CheckBoxPreference lnPreference = new CheckBoxPreference(activity);
        CheckBoxPreference hsPreference = new CheckBoxPreference(activity);

        hsPreference.O0(StringRes.hot_zone);
        hsPreference.E0(false);
        hsPreference.L0(StringRes.hot_zone_description);
        // One HotSpotSettings instance supplies the initial states and is captured by both
        // listeners, so the refresh in one is seen by the other.
        final HotSpotSettings settings = AppContainer.getInstance().getHotSpotSettings();
        hsPreference.W0(settings.isHotZoneEnabled());
        hsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                final ProgressDialog progressDialog = AppContainer.getInstance().getDialogs().showProgressDialog(activity, "", activity.getString(StringRes.dlg_processing), true, true, null);

                HotSpotLocationUpdater.update((Boolean) newValue).c(
                        b_2
                                .s(new a_2() {
                                    @Override
                                    public void run() throws Exception {
                                        settings.refresh();
                                    }
                                })
                ).A()
                        .z(yp.a_2.a())
                        .F(new a_2() {
                            @Override
                            public void run() throws Exception {
                                progressDialog.dismiss();
                                // The location checkbox follows the hot zone flag as read from
                                // settings after the refresh step, not newValue, so it reflects
                                // what the settings report.
                                boolean enabled = settings.isHotZoneEnabled();
                                lnPreference.A0(enabled);

                            }
                        });
                // Returns true whatever the update's outcome, so the checkbox keeps the new value
                // even if the chain fails.
                return true;
            }

        });
        g.V0(hsPreference);

        if (settings.isLocationAvailable()) {
            lnPreference.O0(StringRes.settings_hotspot_location);
            lnPreference.E0(false);
            lnPreference.L0(StringRes.settings_hotspot_location_description);
            // Checked only when location is not disabled and permission is granted; for example, a
            // location not disabled but without permission shows as unchecked.
            lnPreference.W0(!settings.isLocationDisabled() && settings.hasLocationPermission());
            lnPreference.A0(settings.isHotZoneEnabled());
            lnPreference.setOnPreferenceChangeListener(new HotSpotChangeListener(settings, activity, lnPreference));

            g.V0(lnPreference);
        }

        Preference contactInfo = new Preference(activity);
        final String email = AppContainer.getInstance().getContext().getString(StringRes.hotspot_email);
        // The address goes into the href by String.format and is appended again as the link text;
        // for "x@y" this gives <a href="mailto:x@y">x@y</a>.
        String link = String.format("<a href=\"mailto:%s\">", email) + email + "</a>";
        String titleText = AppContainer.getInstance().getContext().getString(StringRes.for_hotspot_sponsors_body) + " " + link;
        contactInfo.O0(StringRes.for_hotspotsponsors);
        contactInfo.E0(false);
        // Html.fromHtml parses the joined body and anchor, so the link is passed to M0 as styled
        // text rather than raw tags.
        contactInfo.M0(Html.fromHtml(titleText));
        contactInfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Any exception from the r_2 chain, given the address and the "message/rfc822"
                // type, is printed and swallowed; the click is still reported as handled.
                try {
                    r_2.c(activity)
                            .f(new String[]{email})
                            .i("message/rfc822")
                            .j();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        g.V0(contactInfo);
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceScreen preferenceScreen = x().createPreferenceScreen(getActivity());
        addHotSpotPrefs(getActivity(), preferenceScreen);
        I(preferenceScreen);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppContainer.getInstance().getAnalytics().trackScreen(getActivity(), "HotSpot");
    }
}
