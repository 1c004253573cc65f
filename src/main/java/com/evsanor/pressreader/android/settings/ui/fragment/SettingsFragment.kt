/*
 * Hosts the settings page in a child fragment and, on tablets, a section list beside it. Injection
 * in onAttach supplies the factory that the lazily created view model needs, so viewModel must not
 * be read before then. onViewCreated adds the children only on a first creation. getMenuItems
 * decides which sections exist and maps a requested section to a row of the list.
 */
package com.evsanor.pressreader.android.settings.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.settings.R
import com.evsanor.pressreader.android.settings.di.SettingsComponent
import com.evsanor.pressreader.android.settings.ui.fragment.all.SettingsAllFragment
import javax.inject.Inject

/**
 * The settings entry: a toolbar over the settings page ("open_section" and "debug_enabled" of its
 * arguments pass on to it).
 */
class SettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: SettingsViewModel by viewModels { viewModelProvider }

    /**
     * True hides the settings toolbar (a host that shows its own, as in master-detail).
     */
    var hideToolbar: Boolean = false
        set(value) {
            field = value
            // The flag is stored even before the view exists, and onViewCreated applies it then;
            // this line only updates a view that has already been created.
            view?.findViewById<Toolbar>(R.id.settings_toolbar)?.isGone = value
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SettingsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a true flag turns debug on, so a missing flag or missing arguments leave the view
        // model as it is.
        if (arguments?.getBoolean("debug_enabled") == true) {
            viewModel.setLocalDebugEnable(true)
        }
        view.findViewById<Toolbar>(R.id.settings_toolbar).apply {
            isGone = hideToolbar
            setTitle(R.string.settings_title)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
        // A restored state already brings back the child fragments, so they are created only on a
        // first start.
        if (savedInstanceState == null) {
            val all = SettingsAllFragment.newInstance(arguments)
            val transaction = childFragmentManager.beginTransaction().replace(R.id.settings_container, all)
            // A tablet lists the sections beside the page; a section chosen there scrolls the page to it.
            if (GlobalConfiguration.isTablet()) {
                view.findViewById<View>(R.id.settings_menu_container).isVisible = true
                val section = arguments?.getInt("open_section", SECTION_GENERAL) ?: SECTION_GENERAL
                // The row is the section's index in getMenuItems plus one. A section that is not
                // offered gives -1, clamped to 0, so row 1. For example, in a full app with info
                // off, SECTION_PUBLISHERS sits at index 3 and opens row 4.
                val position = getMenuItems().indexOf(section).coerceAtLeast(0) + 1
                transaction.replace(R.id.settings_menu_container, SettingsMenuFragment.createInstance(position) { all.showSection(it) })
            }
            transaction.commit()
        }
    }

    companion object {
        const val SECTION_GENERAL = 1
        const val SECTION_READING = 2
        const val SECTION_HOTSPOT = 3
        const val SECTION_INFO = 4
        const val SECTION_PUBLISHERS = 5
        const val SECTION_DEBUG = 6

        @JvmStatic
        fun newInstance(args: Bundle?): SettingsFragment = SettingsFragment().apply { arguments = args }

        /** The sections the settings offer here, in their order (the section list's rows). */
        fun getMenuItems(): IntArray {
            val locator = ServiceLocator.getInstance()
            val configuration = locator.appConfiguration
            // The hotspot and publisher sections show only outside smart-edition and SDK modes.
            val full = !(configuration.appMode.isSmartEdition || configuration.appMode.isSdkMode)
            // listOfNotNull drops each section whose takeIf condition fails and keeps the rest in
            // declared order.
            return listOfNotNull(
                SECTION_GENERAL,
                SECTION_READING,
                SECTION_HOTSPOT.takeIf { full },
                SECTION_INFO.takeIf { configuration.settingsOptions.isInfoEnabled },
                SECTION_PUBLISHERS.takeIf { full },
                SECTION_DEBUG.takeIf { locator.userSettings.isDebugMode }
            ).toIntArray()
        }
    }
}
