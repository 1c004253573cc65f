/*
 * Builds one combined settings screen from category groups, each filled by a static helper of
 * another settings fragment. The general and reading groups are always built. The hotspots and
 * publishers groups are left out in single-title or single-brand mode. The information group needs
 * the settings config flag, and the debug group needs developer mode or the user's debug setting.
 * All these checks run inside addCategories, so the choice of groups is made each time
 * onCreatePreferences builds the screen and is not revisited afterwards.
 */
package com.evsanor.pressreader.android.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import config.AppSettings;

import di.AppContainer;

import res.StringRes;

public class AllInOneFragment extends PreferenceFragmentCompat {

    /**
     * Each group is created with the host activity and handed to V0 on the screen before its
     * helper fills it. Groups are handled in a fixed sequence: general, reading, hotspots,
     * information, publishers, debug.
     */
    private void addCategories(PreferenceScreen preferenceScreen) {
        PreferenceCategory generalCategory = new PreferenceCategory(getActivity());
        generalCategory.O0(StringRes.general);
        generalCategory.E0(false);
        preferenceScreen.V0(generalCategory);
        GeneralFragment.populatePreferences(getActivity(), generalCategory);

        PreferenceCategory readingCategory = new PreferenceCategory(getActivity());
        readingCategory.O0(StringRes.reading);
        readingCategory.E0(false);
        preferenceScreen.V0(readingCategory);
        // Reading and information items go through protected methods, so a subclass can override
        // them to supply other items while keeping the rest of the layout.
        addReadingPrefs((readingCategory));

        AppSettings settings = AppContainer.getInstance().getAppSettings();

        // This condition is checked twice, here and before the publishers group, because the
        // information group sits between them and has its own flag.
        if (!settings.getAppMode().isSingleTitleMode() && !settings.getAppMode().isSingleBrandMode()) {
            PreferenceCategory hotspotsCategory = new PreferenceCategory(getActivity());
            hotspotsCategory.O0(StringRes.hotspots);
            hotspotsCategory.E0(false);
            preferenceScreen.V0(hotspotsCategory);
            ForHotSpotSponsorsFragment.addHotSpotPrefs(getActivity(), hotspotsCategory);
        }
        if (settings.getSettingsConfig().isInformationEnabled()) {
            PreferenceCategory informationCategory = new PreferenceCategory(getActivity());
            informationCategory.O0(StringRes.information);
            informationCategory.E0(false);
            preferenceScreen.V0(informationCategory);
            addInformationPrefs(informationCategory);
        }

        if (!settings.getAppMode().isSingleTitleMode() && !settings.getAppMode().isSingleBrandMode()) {
            PreferenceCategory publishersCategory = new PreferenceCategory(getActivity());
            publishersCategory.O0(StringRes.for_publishers);
            publishersCategory.E0(false);
            preferenceScreen.V0(publishersCategory);
            ForPublishersFragment.addPublisherPrefs(getActivity(), publishersCategory);
        }

        // developerMode is a static field on InformationFragment, checked alongside the user
        // setting; either one being true is enough. This group's title is a fixed literal passed
        // to P0, not a string resource.
        if (InformationFragment.developerMode || AppContainer.getInstance().getUserSettings().isDebugModeEnabled()) {
            PreferenceCategory debugCategory = new PreferenceCategory(getActivity());
            debugCategory.P0("DEBUG MODE");
            debugCategory.E0(false);
            preferenceScreen.V0(debugCategory);
            DebugInfoFragment.addDebugPrefs(getActivity(), debugCategory);
        }
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen is fully populated by addCategories before it is passed to I.
        PreferenceScreen preferenceScreen = x().createPreferenceScreen(getActivity());
        addCategories(preferenceScreen);
        I(preferenceScreen);
    }

    protected void addInformationPrefs(PreferenceCategory informationCategory) {
        InformationFragment.addPreferences(getActivity(), informationCategory);
    }

    protected void addReadingPrefs(PreferenceCategory readingCategory) {
        ReadingFragment.addReadingPrefs(getActivity(), readingCategory);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppContainer.getInstance().getAnalytics().trackScreen(getActivity(), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
