/*
 * Hosts the publication-details screen. It reads an issue id and date from its arguments, sends
 * them to a view model, and renders the view model's UI state with one of three Compose layouts,
 * chosen by window size and orientation. User actions from the layouts go back through onAction.
 * One-off effects from the view model are collected while the view is resumed and become
 * navigation, progress dialogs, or download and radio calls on a LibraryLifecycleBridge. Injection
 * in onAttach must come before the view model is first used, because its factory is injected.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.details.ui.PublicationDetailsDoubleColumnTabletScreen
import app.details.ui.PublicationDetailsSingleColumnMobileScreen
import app.details.ui.PublicationDetailsSingleColumnTabletScreen
import app.library.lifecycle.LibraryLifecycleBridge
import app.theme.ApplyTheme
import com.lanvinix.pressreader.android.di.CatalogComponent
import ui.DeviceType
import ui.toDeviceType
import com.evsanor.pressreader.android.fragment.BaseFragment
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PublicationDetailsFragment : BaseFragment() {

    companion object {
        /**
         * The bundle is read lazily through the "issue_cid" and "issue_date" keys by issueCid and
         * issueDate.
         */
        fun newInstance(bundle: Bundle? = null): PublicationDetailsFragment {
            return PublicationDetailsFragment().apply { arguments = bundle }
        }
    }

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * The lazy delegate builds the view model on first access, so viewModelProvider must already
     * be injected by then.
     */
    private val viewModel: PublicationDetailsViewModel2 by viewModels { viewModelProvider }

    private val issueCid: String? by lazy { arguments?.getString("issue_cid") }
    private val issueDate: Date by lazy {
        // Bundle.getLong returns 0 for a missing key, so a bundle without "issue_date" yields
        // Date(0). Only null arguments fall back to the current time.
        arguments?.getLong("issue_date")?.let { Date(it) } ?: Date()
    }

    private lateinit var issueDownloader: LibraryLifecycleBridge

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1024 triggers a refresh, and every other result is ignored.
        if (resultCode == 1024) {
            viewModel.onAction(PublicationDetailsAction.OnRefresh)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This call comes first because both the bridge callbacks and the viewModels factory
        // depend on injected members.
        CatalogComponent.component.inject(this)
        // The first callback closes the screen, and the second asks the view model to reload
        // through OnScreenLoad.
        issueDownloader = LibraryLifecycleBridge(
            requireActivity(),
            { finish() },
            { viewModel.onAction(PublicationDetailsAction.OnScreenLoad) },
        )
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is tied to the view's lifecycle rather than the fragment's, so each
        // recreated view gets its own composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ApplyTheme {
                val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
                val windowSizeClass = calculateWindowSizeClass(requireActivity())
                // Device type is computed once for the composition
                val deviceType = remember { toDeviceType(windowSizeClass) }
                val configuration = LocalConfiguration.current

                // Phones always get the single-column mobile layout. Other device types show two
                // columns in landscape and one column otherwise, following the current
                // configuration.
                when (deviceType) {
                    DeviceType.PHONE -> PublicationDetailsSingleColumnMobileScreen(
                        uiState = uiState,
                        onAction = { action -> viewModel.onAction(action) },
                    )
                    else -> if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        PublicationDetailsDoubleColumnTabletScreen(uiState) { action -> viewModel.onAction(action) }
                    } else {
                        PublicationDetailsSingleColumnTabletScreen(uiState) { action -> viewModel.onAction(action) }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with startBillingServiceConnection in onViewCreated, so each view instance
        // opens and closes one connection.
        viewModel.endBillingServiceConnection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These are captured before launching so the coroutine is bound to this view instance's
        // lifecycle.
        val effects = viewModel.effect
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed. It is cancelled when the view drops
            // below RESUMED and restarts on the next resume.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // With collectLatest, a newer effect cancels a handler that is still running for
                // the previous one.
                effects.collectLatest { effect ->
                    when (effect) {
                        PublicationDetailsEffect.OnNavigateBack ->
                            finish()
                        PublicationDetailsEffect.ShowProgressDialog ->
                            showProgressDialog()
                        PublicationDetailsEffect.HideProgressDialog ->
                            hideProgressDialog()
                        is PublicationDetailsEffect.DownloadIssue ->
                            issueDownloader.handleItemClick(
                                effect.cid, effect.date, effect.service,
                                effect.action, effect.openOnReady, false, false,
                            )
                        is PublicationDetailsEffect.OpenRadio ->
                            issueDownloader.handleRadioClick(
                                effect.cid, effect.date, effect.service, effect.title,
                            )
                    }
                }
            }
        }
        // The selected issue is sent before the billing connection starts. issueCid is null when
        // the argument is absent.
        viewModel.onAction(PublicationDetailsAction.OnIssueSelected(issueCid, issueDate))
        viewModel.startBillingServiceConnection()
    }
}
