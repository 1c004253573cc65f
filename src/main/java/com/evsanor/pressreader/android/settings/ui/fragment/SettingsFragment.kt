package com.evsanor.pressreader.android.settings.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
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
        if (arguments?.getBoolean("debug_enabled") == true) {
            viewModel.setLocalDebugEnable(true)
        }
        view.findViewById<Toolbar>(R.id.settings_toolbar).apply {
            isGone = hideToolbar
            setTitle(R.string.settings_title)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.settings_container, SettingsAllFragment.newInstance(arguments))
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): SettingsFragment = SettingsFragment().apply { arguments = args }
    }
}
