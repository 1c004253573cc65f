/*
 * Shows the books catalog as a Compose screen inside a fragment and turns view-model effects into
 * navigation. onAttach injects the factory first, because the lazy view model reads it on first
 * access. onCreateView renders BooksScreen under ApplyTheme, wiring the menu to tabbed search and
 * back to finish(). onViewCreated collects the effect flow and opens book details through
 * dialogRouter or a publications category through routerFragment.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.books

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvinix.pressreader.android.di.CatalogComponent
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.theme.ApplyTheme

class BooksFragment: BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Created lazily through the injected factory on first access, so it must not be touched
     * before onAttach has run the injection.
     */
    private val viewModel : BooksCatalogViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        CatalogComponent.component.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme { BooksScreen(
                    viewModel = viewModel,
                    onMenuClick = {ServiceLocator.getInstance().navigationController.openTabbedSearch(routerFragment,false)},
                    onBackClick = {finish()}
                )}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val effect = viewModel.effect
        val lifecycleOwner = viewLifecycleOwner
        // Effects are only handled while the view is resumed
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels any effect handling still running when a newer effect
                // arrives; the category travels in the bundle under the key category_type.
                effect.collectLatest { action -> when(action){
                    is BooksAction2.OnBookOpen -> {pageController.openBookDetailsFragment(dialogRouter, action.bookId)}
                    is BooksAction2.OnCategoryOpen -> {pageController.openPublicationsCategory(routerFragment, bundleOf("category_type" to action.categoryEntity))}
                }}
            }
        }
    }

}
