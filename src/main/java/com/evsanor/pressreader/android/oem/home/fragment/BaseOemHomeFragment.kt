/*
 * Gives the OEM home screens their injected services and a fragment-scoped OemHomeViewModel. Each
 * subclass injects itself in inject(), which onAttach calls after super.onAttach, so the fields
 * are set before any view is created.
 */
package com.evsanor.pressreader.android.oem.home.fragment

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.advertisement.AdsRepository
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.oem.home.vm.OemHomeViewModel
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.advertisement.AdvertisementFramework
import javax.inject.Inject

/** What the OEM home screens share: their injected services and the home view model. */
abstract class BaseOemHomeFragment : BaseFragment() {

    @Inject
    lateinit var advertisementViewBuilder: AdvertisementFramework

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var adsRepository: AdsRepository

    /**
     * Created lazily on first access through the injected factory and kept in this fragment's
     * ViewModelStore. Reading it before onAttach has set viewModelProvider throws.
     */
    protected val viewModel: OemHomeViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    /** Injects the concrete screen through the app component. */
    protected abstract fun inject()
}
