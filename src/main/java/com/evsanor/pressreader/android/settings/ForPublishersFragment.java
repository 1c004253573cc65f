/*
 * Builds one contact entry for publishers. Its text is a formatted string resource filled with the
 * app name and a mailto link, then parsed with Html.fromHtml. A click passes the publishing
 * address and the "message/rfc822" type through r_2 calls. Any exception is printed, and the click
 * is still reported as handled. The static helper serves both the combined settings screen and
 * this fragment's own screen.
 */
package com.evsanor.pressreader.android.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import androidx.core.app.r_2;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import di.AppContainer;

import res.StringRes;

public class ForPublishersFragment extends PreferenceFragmentCompat {

    public static void addPublisherPrefs(FragmentActivity fragmentActivity, PreferenceGroup g) {
        Preference contactInfo = new Preference(fragmentActivity);

        final String email = AppContainer.getInstance().getContext().getString(StringRes.publishing_email);
        String link = String.format("<a href=\"mailto:%s\">", email) + email + "</a>";
        // The resource's first placeholder gets the app name and the second the HTML link, so the
        // link lands wherever that second placeholder sits in the translated text.
        String titleText = AppContainer.getInstance().getContext().getString(StringRes.for_publishers_body,
                AppContainer.getInstance().getContext().getString(StringRes.app_name), link);

        // No title is set on this entry; all its text comes through the parsed HTML passed to M0.
        contactInfo.E0(false);
        contactInfo.M0(Html.fromHtml(titleText));
        contactInfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    r_2.c(fragmentActivity)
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
        addPublisherPrefs(getActivity(), preferenceScreen);
        I(preferenceScreen);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppContainer.getInstance().getAnalytics().trackScreen(getActivity(), "ForPublisher");
    }
}
