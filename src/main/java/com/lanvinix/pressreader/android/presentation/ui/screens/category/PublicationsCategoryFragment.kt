/*
 * Shows one publication category as a Compose screen inside a fragment. The category is read from
 * the fragment arguments and handed to the view model once the view exists. The composable tree
 * collects the view model's screen state to draw the app bar title, the category content and a
 * slide-up filters panel. Clicks in that panel go back to the view model as UI events. A separate
 * coroutine collects the view model's effect flow while the view is resumed and turns each effect
 * into navigation or a download request.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.category

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.theme.ApplyTheme
import com.lanvinix.pressreader.android.di.CatalogComponent
import com.lanvinix.pressreader.android.domain.model.publication.PublicationCategoryEntity
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.catalog.ui.catalogAppBar
import app.library.lifecycle.LibraryLifecycleBridge
import app.catalog.compose.CatalogFiltersView

class PublicationsCategoryFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory
    /**
     * The view model is resolved lazily on first access through the injected factory, so it must
     * not be read before onAttach has run the injection; otherwise the lateinit factory throws.
     */
    private val viewModel by viewModels<CategoryViewModel2> { viewModelProvider }

    private lateinit var issueDownloader: LibraryLifecycleBridge

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must precede onCreateView, whose composition reads viewModel and therefore the
        // factory field.
        CatalogComponent.component.inject(this)
        // The bridge is tied to the host activity, so it is built here where the activity is
        // guaranteed; only the download effect uses it.
        issueDownloader =
            LibraryLifecycleBridge(requireActivity(), {}, {})
    }

    /**
     * This is evaluated once, on first access in onViewCreated. It yields null when there are no
     * arguments, the key is absent or the stored value is not a PublicationCategoryEntity. The
     * same key is written when a nested category is opened below.
     */
    private val categoryEntity by lazy {
        arguments?.run {
            // The typed getParcelable overload is only available from API 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("category_type", PublicationCategoryEntity::class.java)
            } else {
                // The safe cast returns null instead of throwing when the stored parcelable is of
                // another class.
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("category_type") as? PublicationCategoryEntity
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // The composition is disposed only when the fragment's view lifecycle is destroyed,
            // not on a mere detach, so state survives the view being detached and reattached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        view.setContent {
            ApplyTheme {
                // Collection pauses below STARTED; the State object itself is passed to the screen
                // so it always reads the latest value.
                val state = viewModel.screenState.collectAsStateWithLifecycle()

                val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

                // The nested scroll connection lets content scrolling drive the pinned top bar's
                // scrolled appearance; the title stays empty until the state carries a category.
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
                    topBar = {
                        catalogAppBar(
                            scrollBehaviour = topAppBarScrollBehavior,
                            title = state.value.category?.title ?: "",
                            onSearchClick = {
                                ServiceLocator.getInstance().navigationController
                                    .openTabbedSearch(routerFragment, false)
                            },
                            onBackClick = { finish() }
                        )
                    }
                ) { paddingValues ->
                    PublicationsCategoryScreen(
                        modifier = Modifier.padding(paddingValues),
                        viewModel = viewModel,
                        uiState = state
                    )
                }

                // This is declared after the Scaffold, so the panel draws over it. The offset
                // lambda returns the full height, so the panel slides in from the bottom edge and
                // leaves downward, each over 300 ms.
                AnimatedVisibility(
                    visible = state.value.filtersOpen,
                    enter = slideInVertically(animationSpec = tween(300)) { it },
                    exit = slideOutVertically(animationSpec = tween(300)) { it }
                ) {
                    // With no top-level filter nothing is drawn, even while filtersOpen is true.
                    state.value.topLevelFilterItem?.let { topLevelFilter ->
                        CatalogFiltersView(
                            topLevelFilter,
                            state.value.offset,
                            onFilterClicked = { item ->
                                viewModel.onAction(CategoryUiEvent.OnCategoryClicked(item))
                            },
                            onClose = {
                                viewModel.onAction(CategoryUiEvent.OnFiltersClosed)
                            },
                        )
                    }
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val effect = viewModel.effect
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection starts on every resume and is cancelled on pause, so effects emitted
            // while paused are not handled by this collector. collectLatest cancels an unfinished
            // handler when a newer effect arrives.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                effect.collectLatest { event ->
                    when (event) {
                        is CategoryNavigationEvent.OnCategoryOpen -> {
                            pageController.openPublicationsCategory(
                                routerFragment = routerFragment,
                                bundle = bundleOf("category_type" to event.categoryEntity)
                            )
                        }

                        is CategoryNavigationEvent.OnPublicationOpen -> {
                            // The date is passed as epoch milliseconds, or null when absent, and
                            // the route goes through dialogRouter, unlike the category route.
                            pageController.openPublicationsDetailsNew(
                                routerFragment = dialogRouter,
                                bundle = bundleOf(
                                    "issue_cid" to event.cid,
                                    "issue_date" to event.date?.time
                                )
                            )
                        }

                        is CategoryNavigationEvent.OnBookOpen -> {
                            pageController.openBookDetailsFragment(dialogRouter, event.bookId)
                        }

                        is CategoryNavigationEvent.OnPublicationDownloadClick -> {
                            // All three boolean flags are passed as false for downloads started
                            // from this screen.
                            issueDownloader.handleItemClick(
                                cid = event.cid,
                                publicationDate = event.date,
                                service = event.service,
                                page = event.action,
                                displayMode = false,
                                primary = false,
                                markRead = false
                            )
                        }
                    }
                }
            }
        }

        // This runs on every view creation, including a return from the back stack, and may pass a
        // null category.
        viewModel.onAction(CategoryUiEvent.SetCurrentCategory(category = categoryEntity))
    }

    companion object
}
