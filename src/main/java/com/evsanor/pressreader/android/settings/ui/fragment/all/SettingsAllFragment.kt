/*
 * Builds the page from an inflated binding wrapped in a scroll view, then fills every row from
 * SettingsAllViewModel through three row helpers: switch for on/off settings, choice for
 * one-of-several values picked in a single-choice dialog, and action for plain taps. bindRows
 * redraws the whole page; it runs when the view is created, on each hotzoneState emission, after
 * each dialog choice and after a tap on the version row, so rows hold no state of their own and
 * always read fresh values. The binding exists only between onCreateView and onDestroyView, and
 * the code that reads the field checks for null first. Injection in onAttach must come before the
 * viewModels delegate first reads viewModelProvider.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.all

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import com.evsanor.pressreader.android.settings.R
import com.evsanor.pressreader.android.settings.SendFeedBack
import com.evsanor.pressreader.android.settings.databinding.FragmentSettinsAllBinding
import com.evsanor.pressreader.android.settings.di.SettingsComponent
import com.evsanor.pressreader.android.settings.model.AutoCleanUpPeriods
import com.evsanor.pressreader.android.settings.ui.fragment.SettingsFragment
import com.evsanor.pressreader.android.settings.ui.fragment.all.adapter.DataAccessAdapter
import com.evsanor.pressreader.android.settings.ui.fragment.all.helper.DebugCommandHelper
import com.evsanor.pressreader.android.settings.ui.fragment.all.helper.SettingsStorageHelper
import com.evsanor.pressreader.android.settings.ui.fragment.translate.AutoTranslateSettingsFragment
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * All settings on one page, in sections: general, reading, hotspot, publishers, info and debug (a
 * section shows only where the app offers it, "open_section" scrolls to one). Each row shows its title,
 * its value or state from SettingsAllViewModel, and changes it.
 */
class SettingsAllFragment : BaseFragment() {

    /**
     * Factory for SettingsAllViewModel, read lazily by the viewModels delegate, so it must be
     * injected before the view model is first used.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Supplies the storage path choices and the location in use; both are read again on each bind
     * of the general section.
     */
    @Inject
    lateinit var settingsStorageHelper: SettingsStorageHelper

    /**
     * Runs the rating debug command from the debug section.
     */
    @Inject
    lateinit var debugCommandHelper: DebugCommandHelper

    /**
     * Read for the location row's state: the switch shows on while location fencing is not opted
     * out.
     */
    @Inject
    lateinit var hotzoneController: HotzoneController

    @Inject
    lateinit var permissionHelper: PermissionHelperWrapper

    private val viewModel: SettingsAllViewModel by viewModels { viewModelProvider }

    /**
     * Set in onCreateView and cleared in onDestroyView; outside that span it is null, which is why
     * bindRows and the step posted by showSection check it.
     */
    private var binding: FragmentSettinsAllBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the @Inject fields after super.onAttach and before any view code reads them.
        SettingsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept both as a local, to build the view now, and in the field, for later rebinds.
        val binding = FragmentSettinsAllBinding.inflate(inflater, container, false).also { binding = it }
        // The scroll view gets a fixed id so its scroll position is saved and restored with the
        // view hierarchy, and showSection finds it as the fragment's view.
        return NestedScrollView(inflater.context).apply {
            id = R.id.settings_all_scroll
            addView(binding.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the rows straight away rather than waiting for a flow to emit.
        bindRows()
        // Both collectors run in the view's lifecycle scope, so they end with the view and do not
        // outlive the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // true opens the progress dialog and false closes it, each value handled as it
            // arrives.
            viewModel.progressState.collect { if (it) showProgressDialog() else hideProgressDialog() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored: any hotspot state change redraws the whole page, not
            // only the hotspot section.
            viewModel.hotzoneState.collect { bindRows() }
        }
        // A missing bundle or key yields 1, which scrolls nowhere; only values above 1 start a
        // scroll.
        val section = arguments?.getInt(OPEN_SECTION, 1) ?: 1
        // Only on a fresh start; after recreation savedInstanceState is non-null and the restored
        // scroll position is kept rather than jumping back to the section.
        if (savedInstanceState == null && section > 1) showSection(section)
    }

    /** Scrolls the page to a section (SettingsFragment's numbers), once it is laid out. */
    fun showSection(section: Int) {
        // Returns quietly when there is no view yet, since the fragment's view is the
        // NestedScrollView built in onCreateView.
        val scroll = view as? NestedScrollView ?: return
        // Posting waits until the page is laid out so the section's top is known; the binding is
        // read again inside because the view may be destroyed before the post runs. That top is
        // the section's offset inside the content, the scroll view's only child.
        scroll.post { binding?.let { scroll.scrollTo(0, sectionView(it, section).top) } }
    }

    /**
     * Any number not matched here, 1 included, maps to the general section.
     */
    private fun sectionView(binding: FragmentSettinsAllBinding, section: Int): View = when (section) {
        SettingsFragment.SECTION_READING -> binding.sectionReading.root
        SettingsFragment.SECTION_HOTSPOT -> binding.sectionHotspot.root
        SettingsFragment.SECTION_INFO -> binding.sectionInfo.root
        SettingsFragment.SECTION_PUBLISHERS -> binding.sectionPublishers.root
        SettingsFragment.SECTION_DEBUG -> binding.sectionDebug.root
        else -> binding.sectionGeneral.root
    }

    /** Shows every row with its current value; a change binds them again. */
    private fun bindRows() {
        // Returns when there is no view, for example when a dialog callback runs after the view is
        // gone.
        val binding = binding ?: return
        bindGeneral(binding)
        bindReading(binding)
        bindHotspot(binding)
        with(binding.sectionPublishers) {
            // Section visibility is set again from the view model flag on every rebind.
            root.isVisible = viewModel.isPublishersEnabled
            tvTitle.setText(R.string.for_publishers)
            itemPublishers.action(getString(R.string.settings_for_publishers_text)) { openUrl(getString(R.string.settings_publishers_url)) }
        }
        bindInfo(binding)
        bindDebug(binding)
    }

    private fun bindGeneral(binding: FragmentSettinsAllBinding) = with(binding.sectionGeneral) {
        tvTitle.setText(R.string.general)
        // The dialog offers the titles as text; the current option is looked up in the same list,
        // and a miss (-1) is raised to 0, so the first title shows.
        itemStartScreen.choice(R.string.settings_start_screen, viewModel.startScreenTitles.map { getString(it) },
            viewModel.startScreenTitles.indexOf(viewModel.currentScreenOption).coerceAtLeast(0)) { viewModel.saveStartScreenSetting(it) }
        itemTheme.isVisible = viewModel.isThemeSwitchingEnabled
        itemTheme.choice(R.string.settings_theme, viewModel.themeList, viewModel.selectedThemePosition) { viewModel.setSelectedTheme(it) }
        // The path row needs both flags; with either one false it is hidden.
        itemStoragePath.isVisible = viewModel.isDataStoragePathEnabled && viewModel.isExternalStorageWriteable
        // Read once per bind, so the positions offered in the dialog index the same list the click
        // handler uses.
        val locations = settingsStorageHelper.storageLocations
        // Rows show absolute paths; a current location that is null or not in the list gives -1,
        // raised to 0, so the first path shows, and an empty list shows no value.
        itemStoragePath.choice(R.string.settings_storage_path, locations.map { it.absolutePath },
            locations.indexOfFirst { it == settingsStorageHelper.currentLocation }.coerceAtLeast(0)) { position ->
            // The issues downloaded so far move to the new place.
            viewModel.setSelectedDir(locations[position])
            viewModel.moveNewspaper(locations[position])
        }
        itemInternalStorage.isVisible = viewModel.isExternalStorageWriteable
        itemInternalStorage.switch(R.string.settings_internal_storage, viewModel.internalStorage) { viewModel.saveInternalStorage(it) }
        val dataAccess = DataAccessAdapter(requireContext())
        // Position 0 is Wi-Fi only and 1 any network, as DataAccessAdapter orders them; the flag
        // maps to that position and back.
        itemDataAccess.choice(R.string.settings_data_access, dataAccess.options, if (viewModel.isWifiDataAccess) 0 else 1) {
            viewModel.updateWifiDataAccess(it == 0)
        }
        itemRemoveIssues.isVisible = viewModel.isAutoCleanEnabled
        val periods = AutoCleanUpPeriods()
        // Position 0 saves 0, and any other position n saves autoCleanUpPeriods[n - 1]; for
        // example, position 2 saves autoCleanUpPeriods[1].
        itemRemoveIssues.choice(R.string.settings_remove_issues, periods.autoCleanUpStrings.toList(), viewModel.autoCleanUpPosition) {
            viewModel.saveAutoCleanUp(if (it == 0) 0 else periods.autoCleanUpPeriods[it - 1])
        }
        itemDelivery.isVisible = viewModel.isBackgroundUpdatesEnabled
        itemDelivery.switch(R.string.settings_auto_delivery, viewModel.autoDelivery) { viewModel.saveAutoDelivery(it) }
        itemDataManagement.action(getString(R.string.settings_clear_data), getString(R.string.settings_clear_data_text)) {
            val options = listOf(getString(R.string.settings_clear_cache), getString(R.string.settings_clear_all_data))
            // Index 0 clears the cache and any other index clears all data; the same toast follows
            // either.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.settings_clear_data)
                .setItems(options.toTypedArray()) { _, which ->
                    if (which == 0) viewModel.clearCache() else viewModel.clearAllData()
                    Toast.makeText(context, R.string.settings_cleared, Toast.LENGTH_SHORT).show()
                }
                .show()
        }
        itemTips.isVisible = viewModel.isTipsEnabled
        itemTips.action(getString(R.string.settings_reset_tips)) {
            viewModel.resetTips()
            Toast.makeText(context, R.string.settings_tips_reset_done, Toast.LENGTH_SHORT).show()
        }
        itemNotifications.action(getString(R.string.settings_notifications)) {
            // Opens the system notification settings for this app's package.
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
        }
        itemAccordion.switch(R.string.settings_accordion, viewModel.isShowAccordionAutomatically) { viewModel.setShowAccordionAutomatically(it) }
    }

    private fun bindReading(binding: FragmentSettinsAllBinding) = with(binding.sectionReading) {
        tvTitle.setText(R.string.reading)
        itemFullScreen.switch(R.string.settings_single_tap_zoom, viewModel.isSingleTapToggleZoom) { viewModel.setSingleTapToggleZoom(it) }
        itemFullScreenHighlight.isVisible = viewModel.isFullscreenHighlightsEnabled
        itemFullScreenHighlight.switch(R.string.settings_highlight_full_screen, viewModel.showHighlightFullScreen) { viewModel.setShowHighlightFullScreen(it) }
        itemSmartZoom.isVisible = viewModel.isSmartZoomAvailable
        itemSmartZoom.switch(R.string.settings_smart_zoom, viewModel.isSmartZoomEnabled) { viewModel.setSmartZoomEnabled(it) }
        itemSmartFlow.isVisible = viewModel.isSmartFlowEnabled
        itemSmartFlow.switch(R.string.settings_article_view, viewModel.isNewArticleView) { viewModel.setNewArticleView(it) }
        itemSleep.isVisible = viewModel.isPostponeSleepEnabled
        itemSleep.choice(R.string.settings_sleep, viewModel.postponeOptions, viewModel.postponeSleepIndex) { viewModel.setPostponeSleep(it) }
        itemTts.isVisible = viewModel.isTtsSettingsEnabled
        itemTts.switch(R.string.settings_local_tts, viewModel.isLocalTTsEngine) { viewModel.setLocalTTsEngine(it) }
        itemTranslation.isVisible = viewModel.isAutoTranslateEnabled
        itemTranslation.action(getString(R.string.settings_auto_translate)) {
            // mainRouter is nullable, and with none the tap does nothing; the translate page is
            // added with no arguments.
            mainRouter?.add(AutoTranslateSettingsFragment.newInstance(null))
        }
    }

    private fun bindHotspot(binding: FragmentSettinsAllBinding) = with(binding.sectionHotspot) {
        // The whole hotspot section hides while hotspots are off.
        root.isVisible = viewModel.isHotspotEnabled
        tvTitle.setText(R.string.hotspots)
        itemHotSpot.switch(R.string.settings_hotspot, viewModel.isHotzoneEnabled) { viewModel.updateHotspot(it) }
        // The location row needs both the add-on and geofence support.
        itemLocation.isVisible = viewModel.isLocationAddOnEnabled && viewModel.isGeofenceScannerSupported
        // The switch shows the inverse of the opt-out flag and saves the inverse back: turning it
        // on saves opt-out false.
        itemLocation.switch(R.string.settings_hotspot_location, !hotzoneController.isLocationFencingOptout) {
            viewModel.setLocationFencingOptout(!it)
        }
        itemSponsor.action(getString(R.string.settings_hotspot_sponsors)) { openUrl(getString(R.string.settings_hotspot_sponsors_url)) }
    }

    private fun bindInfo(binding: FragmentSettinsAllBinding) = with(binding.sectionInfo) {
        root.isVisible = viewModel.isInfoEnabled
        tvTitle.setText(R.string.information)
        itemFeedback.action(getString(R.string.settings_feedback)) { SendFeedBack.sendFeedback(requireContext()) }
        itemPrivacyPolicy.action(getString(R.string.settings_privacy_policy)) { openUrl(getString(R.string.privacy_policy_url)) }
        itemTermsOfUse.action(getString(R.string.settings_terms_of_use)) { openUrl(getString(R.string.terms_of_use_url)) }
        itemLicenses.action(getString(R.string.settings_licenses)) {
            AlertDialog.Builder(requireContext()).setTitle(R.string.settings_licenses)
                .setMessage(R.string.settings_licenses_text).setPositiveButton(android.R.string.ok, null).show()
        }
        // Three quick taps on the version switch the debug section on or off.
        itemVersion.action(getString(R.string.settings_version), viewModel.currentVersion) {
            // The page is rebound after the click so the debug section shows or hides at once,
            // from isDebugEnabled.
            viewModel.onVersionClick { }
            bindRows()
        }
    }

    private fun bindDebug(binding: FragmentSettinsAllBinding) = with(binding.sectionDebug) {
        // Shown only while debug is enabled, which taps on the version row can change.
        root.isVisible = viewModel.isDebugEnabled
        // The title is a fixed literal, not a string resource.
        tvTitle.text = DEBUG_TITLE
        itemDebugMode.switch(R.string.settings_debug_mode, viewModel.isDebugMode) { viewModel.enableDebugMode(it) }
        val services = viewModel.availableServicesList
        // The handler indexes the same list that was offered, so the saved service matches the
        // name shown.
        itemServiceName.choice(R.string.settings_debug_service, services, viewModel.currentServicePosition) { viewModel.updateService(services[it]) }
        itemInternalCommand.action(getString(R.string.settings_debug_rate)) { debugCommandHelper.debugRate() }
        itemOnboardingFullReset.action(getString(R.string.settings_debug_onboarding_full)) { viewModel.resetOnboardingFull() }
        itemOnboardingSkipReset.action(getString(R.string.settings_debug_onboarding_skip)) { viewModel.resetOnboardingSkip() }
        itemResetHotspot.action(getString(R.string.settings_debug_hotspot_timer)) { viewModel.resetHotspotTimer() }
    }

    /**
     * Each change is tracked under the title text before the setting's own handler runs; the page
     * is not rebound, because the checkbox already shows the new state.
     */
    private fun SettingsItemView.switch(title: Int, checked: Boolean, onChanged: (Boolean) -> Unit) {
        bind(getString(title))
        bindCheckbox(checked) {
            viewModel.trackSettingsEvent(getString(title))
            onChanged(it)
        }
    }

    /**
     * Action rows only set a click listener; a description, when given, shows under the title.
     */
    private fun SettingsItemView.action(title: String, description: String? = null, onClick: () -> Unit) {
        bind(title, description)
        setOnClickListener { onClick() }
    }

    /** A row whose value is one of [options]: a tap offers them all, a choice is saved and shown. */
    private fun SettingsItemView.choice(title: Int, options: List<String>, selected: Int, onChosen: (Int) -> Unit) {
        // A selected index outside the options, such as -1, shows no value, because getOrNull
        // returns null.
        bind(getString(title), options.getOrNull(selected))
        setOnClickListener {
            // The listener captures this bind's options and selected index, so the page must
            // rebind after a choice for later taps to see the new value.
            AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(options.toTypedArray(), selected) { dialog, which ->
                    dialog.dismiss()
                    // The event is tracked before the choice is applied.
                    viewModel.trackSettingsEvent(getString(title))
                    onChosen(which)
                    // Refreshes every row's shown value, since choice rows keep no state of their
                    // own.
                    bindRows()
                }
                .show()
        }
    }

    private fun openUrl(url: String) {
        // Empty URLs are skipped.
        if (url.isEmpty()) return
        // A failure to start the activity, such as no app able to open the link, is swallowed.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    override fun onDestroyView() {
        // Cleared before super so later callbacks find null rather than views from a destroyed
        // hierarchy.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key read in onViewCreated for the section to scroll to.
         */
        private const val OPEN_SECTION = "open_section"
        private const val DEBUG_TITLE = "DEBUG MODE"

        @JvmStatic
        fun newInstance(args: Bundle?): SettingsAllFragment = SettingsAllFragment().apply { arguments = args }
    }
}
