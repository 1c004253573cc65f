package com.evsanor.pressreader.android.settings.ui.fragment.all

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.permissions.PermissionHelperWrapper
import com.evsanor.pressreader.android.settings.databinding.FragmentSettinsAllBinding
import com.evsanor.pressreader.android.settings.di.SettingsComponent
import com.evsanor.pressreader.android.settings.ui.fragment.all.helper.DebugCommandHelper
import com.evsanor.pressreader.android.settings.ui.fragment.all.helper.SettingsStorageHelper
import javax.inject.Inject

/**
 * All settings on one page, in sections: general, reading, hotspot, publishers, info and debug;
 * a section shows only where the app offers it.
 */
class SettingsAllFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var settingsStorageHelper: SettingsStorageHelper

    @Inject
    lateinit var debugCommandHelper: DebugCommandHelper

    @Inject
    lateinit var hotzoneController: HotzoneController

    @Inject
    lateinit var permissionHelper: PermissionHelperWrapper

    private val viewModel: SettingsAllViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        SettingsComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSettinsAllBinding.inflate(inflater, container, false)
        with(binding) {
            sectionHotspot.root.isVisible = viewModel.isHotspotEnabled
            sectionPublishers.root.isVisible = viewModel.isPublishersEnabled
            sectionInfo.root.isVisible = viewModel.isInfoEnabled
            sectionDebug.root.isVisible = viewModel.isDebugEnabled
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): SettingsAllFragment = SettingsAllFragment().apply { arguments = args }
    }
}
