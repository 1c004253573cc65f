/*
 * Registers four screen ViewModels in a Dagger map keyed by their class, and exposes
 * ViewModelFactory as the ViewModelProvider.Factory that fragments inject. A new screen ViewModel
 * needs its own @Binds @IntoMap entry here to appear in that map.
 */
package com.lanvinix.pressreader.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.di.ViewModelFactory
import com.evsanor.pressreader.android.di.ViewModelKey
import com.lanvinix.pressreader.android.presentation.ui.screens.PublicationCatalogViewModel
import com.lanvinix.pressreader.android.presentation.ui.screens.books.BooksCatalogViewModel
import com.lanvinix.pressreader.android.presentation.ui.screens.category.CategoryViewModel2
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsViewModel2
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class CatalogViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(PublicationCatalogViewModel::class)
    protected abstract fun bindPublicationsCatalogViewModel(viewModel: PublicationCatalogViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BooksCatalogViewModel::class)
    protected abstract fun bindBooksViewModel(viewModel: BooksCatalogViewModel): ViewModel


    @Binds
    @IntoMap
    @ViewModelKey(CategoryViewModel2::class)
    protected abstract fun bindPublicationsCategoryViewModel(viewModel: CategoryViewModel2): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PublicationDetailsViewModel2::class)
    protected abstract fun bindPublicationDetailsViewModel(viewModel: PublicationDetailsViewModel2): ViewModel


    /**
     * This binding is unscoped, so the factory follows whatever scope ViewModelFactory declares.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
