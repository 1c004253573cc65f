/*
 * Registers each publications and books view model in a Dagger multibound map, keyed by the class
 * given to ViewModelKey. A consumer that injects that map can then create any of these view models
 * from its class alone. Each @Binds method here only exposes an injectable implementation as
 * ViewModel; the actual construction comes from that class's own binding. Adding a screen means
 * adding one more method with a new key.
 */
package com.evsanor.pressreader.android.di

import androidx.lifecycle.ViewModel
import com.evsanor.pressreader.android.books.BookDetailsViewModel
import com.evsanor.pressreader.android.mylibrary.vm.DownloadedViewViewModel
import com.evsanor.pressreader.android.publications.ui.search.PublicationsSearchViewModel
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel
import com.evsanor.pressreader.android.publications.vm.PublicationsHubViewModel
import com.evsanor.pressreader.android.publications.vm.PublicationsIssuesViewModel
import com.evsanor.pressreader.android.publications.vm.PublicationsListViewModel
import com.evsanor.pressreader.android.publications.vm.PublicationsViewModel
import com.evsanor.pressreader.android.publications.vm.SearchViewModel
import com.evsanor.pressreader.android.ui.NewOrderViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class PublicationsViewModelModule {

    /**
     * Each key must be unique across every module contributing to the ViewModel map in this
     * component, because a repeated class is a Dagger compile error.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BookDetailsViewModel::class)
    protected abstract fun bindBookDetailsViewModel(viewModel: BookDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DownloadedViewViewModel::class)
    protected abstract fun bindDownloadedViewVm(viewModel: DownloadedViewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PublicationDetailsViewModel::class)
    protected abstract fun bindPublicationDetailsViewModel(viewModel: PublicationDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PublicationsIssuesViewModel::class)
    protected abstract fun bindPublicationIssuesViewModel(viewModel: PublicationsIssuesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PublicationsListViewModel::class)
    protected abstract fun bindPublicationListViewModel(viewModel: PublicationsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PublicationsHubViewModel::class)
    protected abstract fun bindPublicationsHubViewModel(viewModel: PublicationsHubViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PublicationsSearchViewModel::class)
    protected abstract fun bindPublicationsSearchViewModel(viewModel: PublicationsSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PublicationsViewModel::class)
    protected abstract fun bindPublicationsViewModel(viewModel: PublicationsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel::class)
    protected abstract fun bindSearchViewModel(viewModel: SearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewOrderViewModel::class)
    protected abstract fun newOrderViewModel(viewModel: NewOrderViewModel): ViewModel
}
