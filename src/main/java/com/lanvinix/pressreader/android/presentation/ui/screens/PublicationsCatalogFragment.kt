/*
 * Hosts a Compose publications catalog inside a fragment, driven by a view model that is built
 * from an injected factory. onAttach injects dependencies and creates the download bridge.
 * onCreateView renders the screen from two state flows, and onViewCreated starts loading and turns
 * one-shot effects into navigation or download calls. onResume marks the local store button
 * active. Injection must finish before the view model is first read, because the viewModels
 * delegate asks for the factory at that moment.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ui.catalog.CatalogFilterState
import ui.catalog.PublicationsCatalogUiState
import com.lanvinix.pressreader.android.di.CatalogComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationBarController
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.library.lifecycle.LibraryLifecycleBridge
import app.theme.ApplyTheme

class PublicationsCatalogFragment : BaseFragment() {

    companion object {
        /**
         * The given bundle becomes the fragment's arguments as is; with the default null the
         * fragment has no arguments.
         */
        fun newInstance(bundle: Bundle? = null) = PublicationsCatalogFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to the view tree lifecycle releases the composition when the
            // fragment's view is destroyed, even while the fragment itself stays on the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    // The default instances give the screen a state to draw before the flows emit,
                    // and collection pauses while the lifecycle is below started.
                    val uiState by viewModel.getCombinedState().collectAsStateWithLifecycle(
                        PublicationsCatalogUiState()
                    )
                    val filterState by viewModel.getState().collectAsStateWithLifecycle(
                        CatalogFilterState()
                    )

                    // The lambdas forward lookups to the view model, so the screen gets state
                    // keyed by category or by an issue's cid and date.
                    PublicationsCatalogScreen(
                        uiState = uiState,
                        filtersState = filterState,
                        onAction = viewModel::dispatch,
                        getCategory = { viewModel.observeCategory(it) },
                        getOrCreatePagingState = { viewModel.getCategoryState(it) },
                        getOrCreatePublicationDownloadState = { cid, date -> viewModel.getIssueState(cid, date) },
                    )
                }
            }
        }
    }

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * The view model is created lazily on first access, which needs viewModelProvider to be
     * injected already; onAttach does that before any view exists.
     */
    private val viewModel: PublicationCatalogViewModel by viewModels { viewModelProvider }

    override fun onResume() {
        super.onResume()
        navController.setNavigationButtonActive(
            this,
            NavigationBarController.NavigationBarButtonName.LOCAL_STORE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so coming back from the back stack asks for
        // publications again.
        viewModel.loadPublications()

        val effect = viewModel.getEffect()
        val lifecycleOwner = viewLifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            // Effects are collected only while resumed, with collection cancelled on pause and
            // restarted on resume, so any effect emitted while paused depends on how the view
            // model's flow buffers it.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each event type maps to exactly one page or download call; a publication's date
                // is passed as epoch milliseconds, or null when the event carries no date.
                effect.collect { event ->
                    when (event) {
                        is ScreenEvent.OnBookOpen -> pageController.openBookDetailsFragment(
                            dialogRouter,
                            event.bookId,
                        )

                        is ScreenEvent.OpenTabbedSearch -> pageController.openTabbedSearch(
                            routerFragment,
                            false
                        )

                        is ScreenEvent.OnCategoryOpen -> pageController.openPublicationsCategory(
                            routerFragment,
                            bundleOf(
                                "category_type" to event.categoryEntity
                            )
                        )

                        is ScreenEvent.OnPublicationOpen -> pageController.openPublicationsDetailsNew(
                            dialogRouter,
                            bundleOf(
                                "issue_cid" to event.cid,
                                "issue_date" to event.date?.time
                            )
                        )

                        is ScreenEvent.OnPublicationDownloadClick -> download.handleItemClick(
                            event.cid,
                            event.date,
                            event.service,
                            event.action,
                            false,
                            false,
                            false
                        )

                        is ScreenEvent.OnBooksCatalogOpen -> pageController.openBooks(routerFragment)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before anything reads viewModel, because the delegate pulls the injected
        // factory on first access.
        CatalogComponent.component.inject(this)

        // The bridge is bound to the activity's lifecycle rather than the fragment's, and it is
        // created here so it exists before the effect collector can call it.
        download = LibraryLifecycleBridge(
            lifecycleOwner = requireActivity(),
            handleDownloadStateChange = { },
            startNewspaper = { }
        )
    }

    /**
     * Assigned in onAttach and read only when a download-click effect arrives.
     */
    private lateinit var download: LibraryLifecycleBridge
}
